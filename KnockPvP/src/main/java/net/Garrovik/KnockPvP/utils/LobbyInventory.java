/*
 * Gives a player the lobby loadout: a menu star in the last hotbar slot, a full set of named
 * armour, and starter sword and stick only where those slots are empty.
 */
package net.Garrovik.KnockPvP.utils;

import net.Garrovik.KnockPvP.Main;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;

public class LobbyInventory
{
  Player p;
  public LobbyInventory(Player p) {
    this.p=p;
  }
  
  public Main mMain;
  
  public void setInventory() {
	  // Slot 8 is the rightmost hotbar slot; it and the armour are overwritten on every call.
	  p.getInventory().setItem(8, new LobbyItems("§3§lUpgrades", Material.NETHER_STAR, (byte)0, 1).build());
	  p.getInventory().setHelmet(new LobbyItems("§3Rüstung", Material.IRON_HELMET, (byte)0, 1).build());
	  p.getInventory().setChestplate(new LobbyItems("§3Rüstung", Material.DIAMOND_CHESTPLATE, (byte)0, 1).build());
	  p.getInventory().setLeggings(new LobbyItems("§3Rüstung", Material.IRON_LEGGINGS, (byte)0, 1).build());
	  p.getInventory().setBoots(new LobbyItems("§3Rüstung", Material.IRON_BOOTS, (byte)0, 1).build());
	  
	 
	  
	  
	  // Filling only empty slots keeps an item already in slots 0 or 1 when this runs again.
	  if (p.getInventory().getItem(0) == null) {
	  p.getInventory().setItem(0, new LobbyItems("§cSchwert §blevel §a1", Material.WOOD_SWORD, (byte)0, 1).build());
	  }
	  if (p.getInventory().getItem(1) == null) {
	  p.getInventory().setItem(1, new LobbyItems("§cStick §blevel §a1", Material.STICK, (byte)0, 1, Enchantment.KNOCKBACK, 1).build());
	  }
  }
}
