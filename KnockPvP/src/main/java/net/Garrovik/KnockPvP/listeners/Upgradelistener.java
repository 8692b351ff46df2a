/*
 * Handles clicks in the "§3§lUpgrades" menu, plus paper clicks in any inventory. A stick click
 * builds a new 9-slot "§3§lWaffen" menu and opens it. Its slot 0 offers the next sword tier after
 * the sword in the player's slot 0, and its slot 1 offers the next stick level, read from slot 1's
 * display name. Potion, egg and golden apple clicks in the Upgrades menu pass the player to
 * InventoryClass methods. A paper click calls Main's mhilfe and closes the inventory.
 */
package net.Garrovik.KnockPvP.listeners;

import net.Garrovik.KnockPvP.Main;
import net.Garrovik.KnockPvP.utils.InventoryClass;
import net.Garrovik.KnockPvP.utils.LobbyItems;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

public class Upgradelistener implements Listener {

	private Main mMain;
	private InventoryClass mInventoryClass;
	/**
	 * Rebuilt on each stick click, so it holds the menu of whichever player clicked most recently
	 * and is shared by all players.
	 */
	public Inventory mWS0;

	public Upgradelistener(Main iMain) {
		this.mMain = iMain;
		this.mInventoryClass = new InventoryClass(this.mMain);
		Bukkit.getPluginManager().registerEvents(this, iMain);
	}

	@EventHandler
	public void onInvClick(InventoryClickEvent e) {

		Player p = (Player) e.getWhoClicked();
		// Slot 0 is read as the sword slot; AIR stands in for an empty slot so the switch below
		// never gets null.
		Material TypeMaterial = p.getInventory().getItem(0) == null ? Material.AIR : p.getInventory().getItem(0).getType();

		// AIR for an empty click sends the switch at the bottom to its default.
		Material TypeMaterialCurItem = e.getCurrentItem() == null ? Material.AIR : e.getCurrentItem().getType();

		// Upgrades
		if (e.getInventory().getName().equalsIgnoreCase("§3§lUpgrades")) {
			e.setCancelled(true);

			// Waffen
			this.mWS0 = Bukkit.createInventory(null, 9, "§3§lWaffen");
			// Example: a STONE_SWORD in slot 0 makes slot 0 show an iron sword labelled 500 Coins.
			// A diamond sword shows a nether star labelled Maxed, and any other material leaves
			// slot 0 empty.
			if (TypeMaterialCurItem == Material.STICK) {
				switch (TypeMaterial) {

				case WOOD_SWORD:
					this.mWS0.setItem(0, new LobbyItems("§3Schwert §6200 Coins", Material.STONE_SWORD, (byte) 0, 1).build());
					break;

				case STONE_SWORD:
					this.mWS0.setItem(0, new LobbyItems("§3Schwert §6500 Coins", Material.IRON_SWORD, (byte) 0, 1).build());
					break;

				case IRON_SWORD:
					this.mWS0.setItem(0, new LobbyItems("§3Schwert §6750 Coins", Material.DIAMOND_SWORD, (byte) 0, 1).build());
					break;

				case DIAMOND_SWORD:
					this.mWS0.setItem(0, new LobbyItems("§3Schwert §bMaxed", Material.NETHER_STAR, (byte) 0, 1).build());
					break;

				default:
					break;
				}
				if (p.getInventory().getItem(1) != null && p.getInventory().getItem(1).getType() == Material.STICK) {
					// The level is matched on the exact display name, color codes included. Level
					// 1 offers the next level for 750 coins, level 2 shows Maxed, and any other
					// name leaves slot 1 empty.
					if ("§cStick §blevel §a1".equals(p.getInventory().getItem(1).getItemMeta().getDisplayName())) {
						this.mWS0.setItem(1, new LobbyItems("§3Stick §6750 Coins", Material.STICK, (byte) 0, 1, Enchantment.KNOCKBACK, 2)
								.build());
					} else if ("§cStick §blevel §a2".equals(p.getInventory().getItem(1).getItemMeta().getDisplayName())) {
						this.mWS0.setItem(1,
								new LobbyItems("§3Stick §bMaxed", Material.NETHER_STAR, (byte) 0, 1, Enchantment.KNOCKBACK, 2).build());
					}
				}
				// Opening the new menu replaces the Upgrades menu on screen.
				p.openInventory(this.mWS0);
			}
		}

		// Runs for every inventory click. The title checks below use case-sensitive equals, unlike
		// the check above, which ignores case.
		switch (TypeMaterialCurItem) {

		case POTION:
			if ("§3§lUpgrades".equals(e.getInventory().getName())) {
				this.mInventoryClass.mUE(p);
				e.setCancelled(true);
			}
			break;

		case EGG:
			if ("§3§lUpgrades".equals(e.getInventory().getName())) {
				this.mInventoryClass.mUSI(p);
				e.setCancelled(true);
			}
			break;

		case PAPER:
			// Paper has no title check, so clicking paper in any inventory, including the player's
			// own, shows help and cancels the click.
			this.mMain.mhilfe(p);
			e.setCancelled(true);
			p.closeInventory();
			break;

		case GOLDEN_APPLE:
			if ("§3§lUpgrades".equals(e.getInventory().getName())) {
				this.mInventoryClass.mUEn(p);
				e.setCancelled(true);
			}
			break;

		default:
			break;
		}
	}
}
