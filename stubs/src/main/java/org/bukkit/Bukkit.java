// Stand-in for the game server's API, written for this plug-in.
package org.bukkit;

import org.bukkit.command.PluginCommand;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
	private static Server server;

	public static Server getServer() {
		return server;
	}

	public static void setServer(Server s) {
		server = s;
	}

	public static PluginCommand getPluginCommand(String name) {
		return server.commands.get(name.toLowerCase());
	}

	public static PluginManager getPluginManager() {
		return server.pluginManager;
	}

	public static World getWorld(String name) {
		return server.world.getName().equals(name) ? server.world : null;
	}

	/**
	 * The holder is ignored in this stub, whereas Bukkit keeps it as the inventory's holder.
	 */
	public static Inventory createInventory(Object holder, int size, String title) {
		return new Inventory(size, title);
	}
}
