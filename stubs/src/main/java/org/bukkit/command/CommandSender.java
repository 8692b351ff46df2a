// Stand-in for the game server's API, written for this plug-in.
package org.bukkit.command;

public interface CommandSender {
	String getName();

	void sendMessage(String message);

	boolean hasPermission(String node);
}
