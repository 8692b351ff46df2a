/*
 * On every movement this strips all arrows from the player's inventory. When hotbar slot 0 is
 * empty, it puts back a level 1 wooden sword, so the starter weapon returns at the player's next
 * move after being lost.
 */
package net.Garrovik.KnockPvP.listeners;

import net.Garrovik.KnockPvP.Main;
import net.Garrovik.KnockPvP.utils.LobbyItems;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class Movelistener implements Listener {

	private Main mMain;

	public Movelistener(Main iMain) {
		mMain = iMain;
		Bukkit.getPluginManager().registerEvents(this, iMain);
	}

	@EventHandler
	public void onPlayerMove(PlayerMoveEvent e) {
		Player p = e.getPlayer();

		p.getInventory().remove(Material.ARROW);

		if (p.getInventory().getItem(0) == null) {
			p.getInventory().setItem(0, new LobbyItems("§cSchwert §blevel §a1", Material.WOOD_SWORD, (byte) 0, 1).build());
		}
	}
}
