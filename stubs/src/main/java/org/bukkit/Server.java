// Stand-in for the game server's API, written for this plug-in.
package org.bukkit;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

/**
 * The one server: its world, the players online, the permissions granted by player name ("*" for an
 * op), the plug-ins' commands by lower-case label and the event bus.
 */
public class Server {
	public final World world = new World("world");
	public final Map<String, Player> players = new LinkedHashMap<>();
	public final Map<String, Set<String>> permissions = new HashMap<>();
	public final Map<String, PluginCommand> commands = new LinkedHashMap<>();
	public final PluginManager pluginManager = new PluginManager();
	private final CommandSender console = new CommandSender() {
		public String getName() {
			return "CONSOLE";
		}

		public void sendMessage(String message) {
			System.out.println("[console] " + message);
		}

		public boolean hasPermission(String node) {
			return true;
		}
	};

	public CommandSender getConsoleSender() {
		return console;
	}

	public Player getPlayer(String name) {
		return players.get(name);
	}
}
