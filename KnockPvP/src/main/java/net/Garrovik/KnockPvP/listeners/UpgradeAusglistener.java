/*
 * Sells weapon upgrades: a click on a sword or stick in the menu is cancelled, and the player's
 * money.yml balance is checked against the price. On success the item is placed in its hotbar
 * slot, the price is subtracted and the menu closes. getMoney and removeMoney each reload
 * money.yml, so the check and the deduction read the file separately. A short balance only sends
 * the plugin's no-coins message.
 */
package net.Garrovik.KnockPvP.listeners;

import java.io.File;
import java.io.IOException;

import net.Garrovik.KnockPvP.Main;
import net.Garrovik.KnockPvP.utils.LobbyItems;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * Handles purchases in the "Waffen" menu that Upgradelistener builds. Sword upgrades go to hotbar
 * slot 0 and the stick upgrade to slot 1.
 */
public class UpgradeAusglistener implements Listener {

	private Main mMain;

	public UpgradeAusglistener(Main iMain) {
		this.mMain = iMain;
		// Registers itself, so each instance created handles every click once.
		Bukkit.getPluginManager().registerEvents(this, iMain);
	}

	public String mPluginPath = "plugins/KnockPvP";
	public String mFileMoneyYml = "money.yml";

	@EventHandler
	public void onInvClick(InventoryClickEvent e) {

		Player p = (Player) e.getWhoClicked();

		// Null for an empty slot. The switch runs only inside the null check below, because
		// switching on a null enum throws.
		Material TypeCurItem = e.getCurrentItem() == null ? null : e.getCurrentItem().getType();

		// The title must match the one Upgradelistener creates, including colour codes. Only the
		// letter case may differ.
		if (e.getCurrentItem() != null && e.getInventory().getName().equalsIgnoreCase("§3§lWaffen")) {

			e.setCancelled(true);

			switch (TypeCurItem) {

			case STONE_SWORD:
				// These prices match the labels shown in Upgradelistener: 200 for stone, 500 for
				// iron, 750 for diamond.
				if (this.getMoney(p.getName()) >= 200) {
					// setItem overwrites slot 0, so the old sword is replaced, not added to.
					p.getInventory().setItem(0, new LobbyItems("§cSchwert §blevel §a2", Material.STONE_SWORD, (byte) 0, 1).build());
					// The item is placed before the charge, so if saving fails in removeMoney the
					// player keeps the item and the stored balance is unchanged.
					this.removeMoney(p.getName(), 200);
					p.closeInventory();
				} else {
					p.sendMessage(this.mMain.noCoins);
				}
				break;

			case IRON_SWORD:
				if (this.getMoney(p.getName()) >= 500) {
					p.getInventory().setItem(0, new LobbyItems("§cSchwert §blevel §a3", Material.IRON_SWORD, (byte) 0, 1).build());
					this.removeMoney(p.getName(), 500);
					p.closeInventory();
				} else {
					p.sendMessage(this.mMain.noCoins);
				}
				break;

			case DIAMOND_SWORD:
				if (this.getMoney(p.getName()) >= 750) {
					p.getInventory().setItem(0, new LobbyItems("§cSchwert §blevel §a4", Material.DIAMOND_SWORD, (byte) 0, 1).build());
					this.removeMoney(p.getName(), 750);
					p.closeInventory();
				} else {
					p.sendMessage(this.mMain.noCoins);
				}
				break;

			case STICK:
				if (this.getMoney(p.getName()) >= 750) {
					// Replaces whatever is in slot 1 with a stick named level 2 that carries
					// Knockback.
					p.getInventory().setItem(1,
							new LobbyItems("§cStick §blevel §a2", Material.STICK, (byte) 0, 1, Enchantment.KNOCKBACK, 2).build());
					this.removeMoney(p.getName(), 750);
					p.closeInventory();
				} else {
					p.sendMessage(this.mMain.noCoins);
				}
				break;

			// Any other material, such as the nether star shown for a maxed tier, does nothing,
			// but the click stays cancelled.
			default:
				break;
			}
		}
	}

	public Integer getMoney(String name) {

		File file = new File(this.mPluginPath, this.mFileMoneyYml);
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		// A name with no entry gives 0.
		return cfg.getInt(name + ".money");
	}

	public void removeMoney(String name, int amount) {

		File file = new File(this.mPluginPath, this.mFileMoneyYml);
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		int money = cfg.getInt(name + ".money");

		// Example: a balance of 600 minus 200 is stored as 400. No floor at zero is applied here,
		// so callers check the balance first.
		money = money - amount;
		cfg.set(name + ".money", money);
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
