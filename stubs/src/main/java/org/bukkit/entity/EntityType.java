// Stand-in for the game server's API, written for this plug-in.
package org.bukkit.entity;

public enum EntityType {
	PLAYER
}
