/*
 * Rewards kills in a knockback arena. On each player death it forces keepInventory and looks up
 * the last damager that Hitlistener stored in lasthit.yml. When that name exists and the killer is
 * a player, it credits 10 coins in money.yml and rewrites the death message. Both YAML files are
 * reloaded from disk on every call, so the files are the state these listeners share.
 */
package net.Garrovik.KnockPvP.listeners;

import java.io.File;
import java.io.IOException;

import net.Garrovik.KnockPvP.Main;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class Deathlistener implements Listener {


	private Main mMain;


	public Deathlistener(Main iMain) {
		this.mMain = iMain;
		// Registering here means that creating the object is enough to start receiving death
		// events.
		Bukkit.getPluginManager().registerEvents(this, iMain);
		
	}
	


	@EventHandler
	public void onDeath(PlayerDeathEvent e) {
		
		String killed = e.getEntity().getPlayer().getName();
		
		 // This is set on every death, so the dying player keeps items whatever the world's saved
		 // rules say.
		 Bukkit.getWorld(e.getEntity().getWorld().getName()).setGameRuleValue("keepInventory", "true");
		
		// When this test fails, for example because nobody has hit the player yet, the server's
		// own death message is left unchanged.
		if(( lasthitter(killed) != null)  &&( e.getEntity() != null) && (e.getEntity().getType() != null) && (e.getEntity().getPlayer().getName() != null) && (e.getEntity().getType() == EntityType.PLAYER) && (e.getEntity().getKiller() != null) && (e.getEntity().getKiller().getType() != null)) {
			if(e.getEntity().getKiller().getType() == EntityType.PLAYER) {
				// The coins go to the name that Hitlistener stored, which can differ from the
				// killer that Bukkit reports.
				addMoney(lasthitter(killed), 10);
				removeName(killed);
				
				// getPlayer returns null for an offline name, so the message is sent only while
				// the last hitter is online.
				if (mMain.getServer().getPlayer(lasthitter(killed)) != null)
					mMain.getServer().getPlayer(lasthitter(killed)).sendMessage("§aDu hast §610 Coins §abekommen");
				
				e.setDeathMessage("§c" + killed + " §awurde von §c" + lasthitter(killed) + "§agetötet");
			} else {
		
			// This is reached only when a last damager is stored but the killer's type is not
			// PLAYER.
			e.setDeathMessage("§c" + killed + "§aist gestorben");
			
				
		}
		
	}
		
}
		
		
		
	
	public void addMoney(String name, int amount) {
		File file = new File("plugins/KnockPvP", "money.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		// getInt yields 0 for a player with no entry, so a first reward of 10 stores 10.
		int money = cfg.getInt(name + ".money");
		
		money += amount;
		cfg.set(name + ".money", money);
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
		
	
	public String lasthitter(String name) {
		File file = new File("plugins/KnockPvP", "lasthit.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		// Returns null when the dead player has no entry, and the death handler treats that as no
		// kill.
		return cfg.getString(name + ".lastDamager");
		
		}
	
	public void removeName(String name) {
		File file = new File("plugins/KnockPvP", "lasthit.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		// Overwrites the entry in the loaded configuration with the marker "non" rather than
		// removing the key.
		cfg.set(name + ".lastDamager", "non");
	}
		
	}
