/*
 * Stops thrown eggs from hatching by clearing the hatching flag on every egg throw event; the
 * listener registers itself when constructed.
 */
package net.Garrovik.KnockPvP.listeners;

import net.Garrovik.KnockPvP.Main;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerEggThrowEvent;

public class Egglistener implements Listener {
	
	private Main mMain;

	public Egglistener(Main iMain) {

		this.mMain = iMain;
		Bukkit.getPluginManager().registerEvents(this, iMain);
	}

	@EventHandler
	public void onEggThrow(PlayerEggThrowEvent e) {

		e.setHatching(false);

	}
}
