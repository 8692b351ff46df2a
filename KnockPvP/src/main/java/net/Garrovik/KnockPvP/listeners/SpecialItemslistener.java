/*
 * Sells consumable items from a chest menu titled "§a§lSpecial Items" and charges coins that are
 * kept per player name in a YAML file. Each click in that menu is cancelled, so the item stays in
 * the menu. The clicked item's material then picks the offer and its price. getMoney reads the
 * balance before the purchase and removeMoney writes the new one. Both helpers reload the file
 * from disk on every call, so no balance is held in memory between clicks.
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

public class SpecialItemslistener implements Listener {

	/**
	 * Main instance, used here only for its noCoins message.
	 */
	private Main mMain;

	public SpecialItemslistener(Main iMain) {
		this.mMain = iMain;
		// Registering in the constructor means one instance is enough to receive clicks, and each
		// further instance would add another handler.
		Bukkit.getPluginManager().registerEvents(this, iMain);
	}

	/**
	 * Relative path, joined with mFileMoneyYml in both money helpers.
	 */
	public String mPluginPath = "plugins/KnockPvP";
	public String mFileMoneyYml = "money.yml";

	@EventHandler
	public void onInvClick(InventoryClickEvent e) {

		Player p = (Player) e.getWhoClicked();

		// Null for an empty slot; the condition below skips that case before the switch, because
		// switching on null would throw.
		Material TypeCurItem = e.getCurrentItem() == null ? null : e.getCurrentItem().getType();

		// The title comparison ignores letter case, but the color codes must still match.
		if (e.getCurrentItem() != null && e.getInventory().getName().equalsIgnoreCase("§a§lSpecial Items")) {

			e.setCancelled(true);

			switch (TypeCurItem) {

			case SLIME_BALL:
				// Price 20: a player with exactly 20 coins can buy, leaving 0.
				if (this.getMoney(p.getName()) >= 20) {
					// Each purchase needs slot 7 of the player's inventory to be empty. Otherwise the
					// player gets the "too many" message and is not charged.
					if (p.getInventory().getItem(7) == null) {
						p.getInventory().addItem(new LobbyItems("§aKnockback Ball", Material.SLIME_BALL, (byte) 0, 5, Enchantment.KNOCKBACK, 1).build());
						// Charged only after the item is added. removeMoney re-reads the file, so
						// it deducts from the stored value, not from the value checked above.
						this.removeMoney(p.getName(), 20);
						p.closeInventory();
					} else {
						p.sendMessage("§cDu hast zu viele Special Items");
					}
				} else {
					// The menu stays open when the player cannot pay.
					p.sendMessage(this.mMain.noCoins);
				}
				break;

			case EGG:
				// Egg, fireball and ender pearl each cost 50 and follow the same steps as the
				// slime ball.
				if (this.getMoney(p.getName()) >= 50) {
					if (p.getInventory().getItem(7) == null) {
						p.getInventory().addItem(new LobbyItems("§9Granate", Material.EGG, (byte) 0, 5, Enchantment.KNOCKBACK, 0).build());
						this.removeMoney(p.getName(), 50);
						p.closeInventory();
					} else {
						p.sendMessage("§cDu hast zu viele Special Items");
					}
				} else {
					p.sendMessage(this.mMain.noCoins);
				}
				break;

			case FIREBALL:
				if (this.getMoney(p.getName()) >= 50) {
					if (p.getInventory().getItem(7) == null) {
						p.getInventory().addItem(new LobbyItems("§eFeuer Granate", Material.FIREBALL, (byte) 0, 5, Enchantment.ARROW_FIRE, 10).build());
						this.removeMoney(p.getName(), 50);
						p.closeInventory();
					} else {
						p.sendMessage("§cDu hast zu viele Special Items");
					}
				} else {
					p.sendMessage(this.mMain.noCoins);
				}
				break;

			case ENDER_PEARL:
				if (this.getMoney(p.getName()) >= 50) {
					if (p.getInventory().getItem(7) == null) {
						p.getInventory().addItem(new LobbyItems("§3Ender Perle", Material.ENDER_PEARL, (byte) 0, 1).build());
						this.removeMoney(p.getName(), 50);
						p.closeInventory();
					} else {
						p.sendMessage("§cDu hast zu viele Special Items");
					}
				} else {
					p.sendMessage(this.mMain.noCoins);
				}
				break;

			// Clicks on any other material are still cancelled by the check above, but do nothing.
			default:
				break;
			}
		}
	}

	public Integer getMoney(String name) {

		File file = new File(this.mPluginPath, this.mFileMoneyYml);
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		// Reads the key "<name>.money"; a name with no entry yields 0, the default of getInt.
		return cfg.getInt(name + ".money");
	}

	public void removeMoney(String name, int amount) {

		File file = new File(this.mPluginPath, this.mFileMoneyYml);
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		int money = cfg.getInt(name + ".money");

		// Callers check the balance first, so for example 50 coins minus a price of 50 stores 0.
		money = money - amount;
		cfg.set(name + ".money", money);
		try {
			cfg.save(file);
		} catch (IOException e) {
			// If saving fails, the stack trace is printed and the item already given stays with
			// the player, while the file keeps the old balance.
			e.printStackTrace();
		}
	}
}
