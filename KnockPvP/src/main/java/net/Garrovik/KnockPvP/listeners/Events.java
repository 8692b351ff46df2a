/*
 * Enforces fixed game rules for every player through Bukkit events. The flags and the displayed
 * level come from the Main instance and are read at event time, so changes there apply at once. An
 * InventoryClass built once in the constructor serves the upgrade menu, which opens from the item
 * named "§3§lUpgrades".
 */
package net.Garrovik.KnockPvP.listeners;

import net.Garrovik.KnockPvP.Main;
import net.Garrovik.KnockPvP.utils.InventoryClass;

import org.bukkit.Bukkit;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerExpChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Events implements Listener {

	private Main mMain;
	private InventoryClass mInventoryClass;

	public Events(Main iMain) {

		mMain = iMain;
		mInventoryClass = new InventoryClass(mMain);
		Bukkit.getPluginManager().registerEvents(this, iMain);
	}

	@EventHandler
	public void onExpChange(PlayerExpChangeEvent e) {
		Player p = e.getPlayer();
		// Resets the bar and the level on each experience change, so the display keeps showing
		// mMain.level.
		p.setExp(1.0f);
		p.setLevel(mMain.level);
	}

	@EventHandler
	public void onWeatherChange(WeatherChangeEvent e) {
		if (mMain.Wetteraus)
			e.setCancelled(true);
	}

	@EventHandler
	public void onDrop(PlayerDropItemEvent e) {

		Item wItemDrop = e.getItemDrop();
		// Only drops whose stack has item meta are cancelled; a stack without meta can still be
		// dropped.
		if (wItemDrop != null) {
			ItemStack wItemStack = e.getItemDrop().getItemStack();
			if (wItemStack != null) {
				ItemMeta wItemMeta = e.getItemDrop().getItemStack().getItemMeta();
				if (wItemMeta != null) {
					e.setCancelled(true);
				}
			}
		}
	}

	@EventHandler
	public void onClick(PlayerInteractEvent e) {

		ItemStack wgetItem = e.getItem();
		if (wgetItem != null) {
			Action wgetAction = e.getAction();
			// The non-short-circuit | still yields true for either right-click action.
			if (wgetAction == Action.RIGHT_CLICK_AIR | wgetAction == Action.RIGHT_CLICK_BLOCK) {
				Player p = e.getPlayer();
				ItemMeta wItemMeta = e.getItem().getItemMeta();
				if (wItemMeta != null) {
					String wDisplayName = e.getItem().getItemMeta().getDisplayName();

					// The name is compared case-insensitively, colour codes included, so an item
					// must carry this exact formatted name to open the menu.
					if (wDisplayName != null && wDisplayName.equalsIgnoreCase("§3§lUpgrades")) {
						mInventoryClass.mUpg(p);
					}
				}
			}
		}
	}

	@EventHandler
	public void BlockDamage(BlockDamageEvent e) {

		e.setCancelled(true);
	}

	@SuppressWarnings("deprecation")
	@EventHandler
	public void onInvclick(InventoryClickEvent e) {

		// A click is cancelled when the clicked item's material matches the item in hotbar slot 0,
		// 1 or 8, so every stack of that material becomes immovable. For example, with a wooden
		// sword in slot 0, clicking any wooden sword is cancelled.
		if (e.getCurrentItem() != null && e.getCurrentItem().getType() != null) {
			if (e.getWhoClicked().getInventory().getItem(0) != null && e.getWhoClicked().getInventory().getItem(0).getType() == e.getCurrentItem().getType()) {
				e.setCancelled(true);
			}
			if (e.getWhoClicked().getInventory().getItem(1) != null && e.getWhoClicked().getInventory().getItem(1).getType() == e.getCurrentItem().getType()) {
				e.setCancelled(true);
			}
			if (e.getWhoClicked().getInventory().getItem(8) != null && e.getWhoClicked().getInventory().getItem(8).getType() == e.getCurrentItem().getType()) {
				e.setCancelled(true);
			}
		}
	}

	@EventHandler
	public void onFoodlevelchange(FoodLevelChangeEvent e) {

		// Hunger stays full only while mMain.essen is false; the event's new level is replaced by
		// 20, the maximum food level.
		if (!mMain.essen)
			e.setFoodLevel(20);
	}
}
