/*
 * Cancels every item pickup attempt by a player, so items lying on the ground stay there; the
 * listener registers itself when constructed.
 */
package net.Garrovik.KnockPvP.listeners;

import net.Garrovik.KnockPvP.Main;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerPickupItemEvent;

public class Droppedlistener  implements Listener{
	
	private Main mMain;


	public Droppedlistener(Main iMain) {
		this.mMain = iMain;
		Bukkit.getPluginManager().registerEvents(this, iMain);
		
	}
	
	@EventHandler
	public void onPlayerPickUpItem(PlayerPickupItemEvent e) {
		e.setCancelled(true);
		
	}
	
}
