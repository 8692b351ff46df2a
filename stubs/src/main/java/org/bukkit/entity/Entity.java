// Stand-in for the game server's API, written for this plug-in.
package org.bukkit.entity;

/** What can deal damage: a player or a projectile. */
public interface Entity {
	String getName();
}
