/*
 * Keeps lasthit.yml current as the shared record of who last hit each player, which Deathlistener
 * reads on death. Each hit reloads, updates and saves the whole file. Each hit also forces
 * keepInventory in the hit entity's world.
 */
package net.Garrovik.KnockPvP.listeners;

import java.io.File;
import java.io.IOException;

import net.Garrovik.KnockPvP.Main;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class Hitlistener implements Listener {
	private Main mMain;

	public Hitlistener(Main iMain) {
		this.mMain = iMain;
		Bukkit.getPluginManager().registerEvents(this, iMain);
		
	}
	
	/**
	 * Stores the damager's name, for a projectile the player who shot it, under the hurt player's
	 * name in lasthit.yml; Deathlistener reads it to pick who gets the kill reward.
	 */
	@EventHandler
	public void onHit(EntityDamageByEntityEvent e) {

		// This runs on every damage-by-entity event, whether or not a player was hit, because it
		// comes before the player check.
		Bukkit.getWorld(e.getEntity().getWorld().getName()).setGameRuleValue("keepInventory", "true");
		
		if((e.getDamager() != null) && ((e.getEntity().getType() == EntityType.PLAYER))) {
			// Non-player damagers such as mobs are stored under their entity name. A projectile
			// from a non-player shooter falls through to the projectile's own name.
			addlasthit(e.getEntity().getName(), e.getDamager() instanceof Projectile && ((Projectile) e.getDamager()).getShooter() instanceof Player
					? ((Player) ((Projectile) e.getDamager()).getShooter()).getName() : e.getDamager().getName());
		}
		
	}
	
	public void addlasthit(String name, String Damager) {
		
		File file = new File("plugins/KnockPvP", "lasthit.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
		// An existing entry is overwritten, so only the most recent hitter is kept; hits by A and
		// then B leave B.
		cfg.set(name + ".lastDamager", Damager);
		
		try {
			// Save failures are only printed, so that hit is not recorded and Deathlistener sees
			// the older value.
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		
	}
	
	
}
