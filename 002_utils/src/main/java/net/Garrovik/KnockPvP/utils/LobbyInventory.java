package net.Garrovik.KnockPvP.utils;

import net.Garrovik.KnockPvP.Main;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;

public class LobbyInventory {

	public Main mMain;
	Player p;

	public LobbyInventory(Player p) {

		this.p = p;

	}

	public void setInventory() {

		// All four armor slots are overwritten on every call, unlike the hotbar slots below.
		p.getInventory().setHelmet(
				new LobbyItems("§3Rüstung", Material.IRON_HELMET, (byte) 0, 1).build());
		p.getInventory().setChestplate(
				new LobbyItems("§3Rüstung", Material.DIAMOND_CHESTPLATE, (byte) 0, 1).build());
		p.getInventory().setLeggings(
				new LobbyItems("§3Rüstung", Material.IRON_LEGGINGS, (byte) 0, 1).build());
		p.getInventory().setBoots(
				new LobbyItems("§3Rüstung", Material.IRON_BOOTS, (byte) 0, 1).build());
		// Slots 0, 1 and 8 are filled only when empty, so items already there, such as a
		// higher-level sword or stick, survive repeated calls.
		if (p.getInventory().getItem(0) == null) {
			p.getInventory().setItem(0,
					new LobbyItems("§cSchwert §blevel §a1", Material.WOOD_SWORD, (byte) 0, 1).build());
		}
		if (p.getInventory().getItem(1) == null) {
			p.getInventory().setItem(1, new LobbyItems("§cStick §blevel §a1", Material.STICK, (byte) 0, 1, Enchantment.KNOCKBACK, 1).build());
		}
		if (p.getInventory().getItem(8) == null) {
			p.getInventory().setItem(8, new LobbyItems("§3§lUpgrades", Material.NETHER_STAR, (byte) 0, 1).build());
		}

	}
}
