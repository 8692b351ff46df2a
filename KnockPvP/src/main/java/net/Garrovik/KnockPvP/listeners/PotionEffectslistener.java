/*
 * Runs the effects shop in the inventory titled "§3§lEffekte". Clicking a rabbit foot, golden
 * apple, sugar or magma cream buys jump boost, absorption, speed or strength for coins kept in
 * money.yml. A purchase needs enough coins and no active effect of that type. Then the effect is
 * applied, the coins are deducted and the menu is closed.
 */
package net.Garrovik.KnockPvP.listeners;

import java.io.File;
import java.io.IOException;

import net.Garrovik.KnockPvP.Main;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class PotionEffectslistener implements Listener {

		private Main mMain;
		
		public PotionEffectslistener(Main iMain) {
			this.mMain = iMain;
			Bukkit.getPluginManager().registerEvents(this, iMain);
			
		}
	
		
		public String mPluginPath = "plugins/KnockPvP";
		public String mFileMoneyYml = "money.yml";
  	
	@EventHandler
	public void onInvClick(InventoryClickEvent e) {
		
		Player p = (Player) e.getWhoClicked();
		// This is null for an empty slot and is used only after the null check below.
		Material TypeCurItem = e.getCurrentItem() != null ? e.getCurrentItem().getType() : null;
	
		if(e.getCurrentItem() != null) {
			if(e.getInventory().getName().equalsIgnoreCase("§3§lEffekte")) {
				// Every click in this menu is cancelled so its icons cannot be taken.
				e.setCancelled(true);
				
				switch(TypeCurItem) {
				
				case RABBIT_FOOT:
					// Coins are checked before the effect, so a player short of coins gets the
					// coin message even when the effect is already active.
					if(getMoney(p.getName()) >= 30) {
						if(!(p.hasPotionEffect(PotionEffectType.JUMP))) {
							// 40*60 = 2400 ticks, which is 120 seconds at 20 ticks per second;
							// amplifier 1 means level II.
							p.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 40*60, 1));
							removeMoney(p.getName(), 30);
							// The menu is closed only after a purchase; a refused click leaves it
							// open.
							p.closeInventory();
						} else {
							p.sendMessage("§cDu hast den Effekt schon");
						}
					} else {
						p.sendMessage("§cDu hast zu wenig Coins");
						}
					break;
					
				case GOLDEN_APPLE:
					if(getMoney(p.getName()) >= 50) {
						if(!(p.hasPotionEffect(PotionEffectType.ABSORPTION))) {
							// The duration is again 2400 ticks, and amplifier 1 gives absorption
							// II.
							p.addPotionEffect(new PotionEffect(PotionEffectType.ABSORPTION, 40*60, 1));
							removeMoney(p.getName(), 50);
							p.closeInventory();
						} else {
							p.sendMessage("§cDu hast den Effekt schon");
						}
					} else {
						p.sendMessage("§cDu hast zu wenig Coins");
						}
					break;
				case SUGAR:
					if(getMoney(p.getName()) >= 80) {
						if(!(p.hasPotionEffect(PotionEffectType.SPEED))) {
							// Amplifier 0 gives speed I, unlike the level II given for jump and
							// absorption.
							p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 40*60, 0));
							removeMoney(p.getName(), 80);
							p.closeInventory();
						} else {
							p.sendMessage("§cDu hast den Effekt schon");
						}
					} else {
						p.sendMessage("§cDu hast zu wenig Coins");
						}
					break;
				case MAGMA_CREAM:
					if(getMoney(p.getName()) >= 100) {
						if(!(p.hasPotionEffect(PotionEffectType.INCREASE_DAMAGE))) {
							p.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 40*60, 0));
							removeMoney(p.getName(), 100);
							p.closeInventory();
						} else {
							p.sendMessage("§cDu hast den Effekt schon");
						}
					} else {
						p.sendMessage("§cDu hast zu wenig Coins");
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
			// A missing player reads as 0 coins, so every purchase is refused until Deathlistener
			// has credited kills.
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
