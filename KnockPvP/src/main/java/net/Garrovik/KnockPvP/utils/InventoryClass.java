/*
 * Builds and opens chest-style menus for a player: a three-row upgrades hub and three one-row shop
 * pages for effects, special items and food. Each method creates a fresh inventory with no holder,
 * stores it in the public field of the same name, fills fixed slots with named items and opens it
 * for the given player. The fields live on this one instance, so each call replaces the previous
 * reference, whichever player it was built for. The hub's food entry appears only while the
 * plugin's essen flag is true.
 */
package net.Garrovik.KnockPvP.utils;

import net.Garrovik.KnockPvP.Main;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class InventoryClass implements Listener{

	
	
	/**
	 * Plugin instance; the shown code reads it only for the essen flag in the upgrades hub.
	 */
	private Main mMain;
	public InventoryClass(Main main) {
		mMain=main;
	}
	public Inventory mUpg;
	public void mUpg(Player p) {
		// 3*9 gives 27 slots, three rows of nine.
		mUpg = Bukkit.createInventory(null, 3*9, "§3§lUpgrades");
		
		ItemStack i = new ItemStack(Material.PAPER);
		ItemMeta m = i.getItemMeta();
		m.setDisplayName("§6§lHilfe");
		i.setItemMeta(m);		
		mUpg.setItem(0, i);
		i = new ItemStack(Material.STICK);
		m = i.getItemMeta();
		m.setDisplayName("§8Waffen");
		i.setItemMeta(m);
		// Slots 12, 13 and 14 are columns four to six of the second row, so the three category
		// items sit in the centre.
		mUpg.setItem(12, i);
		i = new ItemStack(Material.POTION);
		m = i.getItemMeta();
		m.setDisplayName("§3Effekte");
		i.setItemMeta(m);
		mUpg.setItem(13, i);
		i = new ItemStack(Material.EGG);
		m = i.getItemMeta();
		m.setDisplayName("§aSpecial Items");
		i.setItemMeta(m);
		mUpg.setItem(14, i);
		// Slot 22 is the middle of the bottom row, directly below slot 13.
		if(this.mMain.essen==true) {
			// meta is taken from the previous (egg) item
			m = i.getItemMeta();
			i = new ItemStack(Material.GOLDEN_APPLE);
			m.setDisplayName("§7Nahrung");
			i.setItemMeta(m);
			mUpg.setItem(22, i);
		}
		p.openInventory(mUpg);
	}
	
	
	
	
	public Inventory mUE;
	public void mUE(Player p) {
		// One row of nine slots; only slots 0 to 3 are filled.
		mUE = Bukkit.createInventory(null, 9, "§3§lEffekte");
		
		ItemStack i = new ItemStack(Material.RABBIT_FOOT);
		ItemMeta m = i.getItemMeta();
		m.setDisplayName("§3Sprungkraft §650 Coins");
		i.setItemMeta(m);
		mUE.setItem(0, i);
		
		i = new ItemStack(Material.GOLDEN_APPLE);
		m = i.getItemMeta();
		m.setDisplayName("§34 Extraherzen §6100 Coins");
		i.setItemMeta(m);
		mUE.setItem(1, i);
		
		i = new ItemStack(Material.SUGAR);
		m = i.getItemMeta();
		m.setDisplayName("§3Schnelligkeit §6150 Coins");
		i.setItemMeta(m);
		mUE.setItem(2, i);
		
		// meta is taken from the previous (sugar) item
		m = i.getItemMeta();
		i = new ItemStack(Material.MAGMA_CREAM);
		m.setDisplayName("§3Stärke §6200 Coins");
		i.setItemMeta(m);
		mUE.setItem(3, i);
		p.openInventory(mUE);
	}
	
	
	
	
	public Inventory mUSI;
	public void mUSI(Player p) {
		mUSI = Bukkit.createInventory(null, 9, "§a§lSpecial Items");
		
		// The offer is shown as a stack of five.
		ItemStack i = new ItemStack(Material.SLIME_BALL, 5);
		ItemMeta m = i.getItemMeta();
		m.setDisplayName("§aKnockback Ball §620 Coins");
		// The true flag lets addEnchant apply the enchantment even where the item type would not
		// normally accept it.
		m.addEnchant(Enchantment.KNOCKBACK, 1, true);
		i.setItemMeta(m);
		mUSI.setItem(0, i);
		
		i = new ItemStack(Material.FIREBALL, 5);
		m = i.getItemMeta();
		m.setDisplayName("§eFeuer Granate §640 Coins");
		// Level 10 is accepted because the true flag skips the level restriction.
		m.addEnchant(Enchantment.ARROW_FIRE, 10, true);
		i.setItemMeta(m);
		mUSI.setItem(1, i);
		
		i = new ItemStack(Material.EGG, 5);
		m = i.getItemMeta();
		m.setDisplayName("§9Granate §650 Coins");
		i.setItemMeta(m);
		mUSI.setItem(2, i);
		
		// No amount is given, so this slot holds a single pearl.
		i = new ItemStack(Material.ENDER_PEARL);
		m = i.getItemMeta();
		m.setDisplayName("§3EnderPearl §650 Coins");
		i.setItemMeta(m);
		mUSI.setItem(3, i);
		p.openInventory(mUSI);
	}
	
	public Inventory mUEn;
	public void mUEn(Player p) {
		mUEn = Bukkit.createInventory(null, 9, "§7§lNahrung");
	    // LobbyItems builds each item with data value 0 and amount 1.
	    mUEn.setItem(0, new LobbyItems("§3Apfel §62 Coins", Material.APPLE, (byte)0, 1).build());
	    
	    mUEn.setItem(1, new LobbyItems("§3Steak §63 Coins", Material.COOKED_BEEF, (byte)0, 1).build());
	    mUEn.setItem(2, new LobbyItems("§3Gold-Apfel §640 Coins", Material.GOLDEN_APPLE, (byte)0, 1).build());
	    p.openInventory(mUEn);
	  }
}
