// Stand-in for the game server's API, written for this plug-in.
package org.bukkit.enchantments;

public enum Enchantment {
	ARROW_FIRE, KNOCKBACK
}
