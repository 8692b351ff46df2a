/*
 * Runs the food shop. Clicks in an inventory titled "§7§lNahrung" are cancelled and, depending on
 * the clicked material, sell an apple, a steak or a golden apple for coins. Each balance check and
 * each deduction reloads money.yml, so the balance lives in that file, which Deathlistener shares.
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
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class Nahrunglistener  implements Listener{

		private Main mMain;
		
		public Nahrunglistener(Main iMain) {
			this.mMain = iMain;
			Bukkit.getPluginManager().registerEvents(this, iMain);
			
		}
	
		
		public String mPluginPath = "plugins/KnockPvP";
		public String mFileMoneyYml = "money.yml";
  	
	@EventHandler
	public void onInvClick(InventoryClickEvent e) {
		
		Player p = (Player) e.getWhoClicked();
		// This is null when the click hit an empty slot; the check below keeps the switch from
		// receiving it.
		Material TypeCurItem = e.getCurrentItem() != null ? e.getCurrentItem().getType() : null;
		
		if(e.getCurrentItem() != null) {
			if(e.getInventory().getName().equalsIgnoreCase("§7§lNahrung")) {
				// Cancelling stops the clicked shop item from being taken out of the menu.
				e.setCancelled(true);
				
				// Any material other than the three priced ones falls to default and does nothing
				// beyond the cancel.
				switch(TypeCurItem) {
				
				case APPLE:
					// The order is price check, then delivery, then deduction. With 5 coins, an
					// apple costs 2 and leaves 3; with 1 coin the player only gets mMain.noCoins.
					if(getMoney(p.getName()) >= 2) {
						p.getInventory().addItem(new LobbyItems("Apfel", Material.APPLE, (byte) 0, 1).build());
						removeMoney(p.getName(), 2);
					} else {
						p.sendMessage(mMain.noCoins);
						
					}
					
					break;
					
				case COOKED_BEEF:
					if(getMoney(p.getName()) >= 3) {
						p.getInventory().addItem(new LobbyItems("Steak", Material.COOKED_BEEF, (byte) 0, 1).build());
						removeMoney(p.getName(), 3);
					} else {
						p.sendMessage(mMain.noCoins);
						
					}
					
					break;
					
				case GOLDEN_APPLE:
					if(getMoney(p.getName()) >= 40) {
						p.getInventory().addItem(new LobbyItems("Goldapfel", Material.GOLDEN_APPLE, (byte) 0, 1).build());
						removeMoney(p.getName(), 40);
					} else {
						p.sendMessage(mMain.noCoins);
						
					}
			
					break;
					
				default:
					break;
				}
				
			} 
			
			
		}
		
	}

		
		public Integer getMoney(String name) {
			File file = new File(mPluginPath, mFileMoneyYml);
			FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
			// getInt gives 0 for a player without an entry, so such a player cannot buy anything.
			return cfg.getInt(name + ".money");
		}
		
		public void removeMoney(String name, int amount) {
		
			File file = new File(mPluginPath, mFileMoneyYml);
			FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
			
			int money = cfg.getInt(name + ".money");
			
			// The subtraction has no floor; onInvClick calls it only after its balance check.
			money -= amount;
			cfg.set(name + ".money", money);
			
			
			try {
				cfg.save(file);
			} catch (IOException e) {
				e.printStackTrace();
			}
		
		}
	
	
}
