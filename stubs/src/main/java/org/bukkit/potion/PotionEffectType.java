// Stand-in for the game server's API, written for this plug-in.
package org.bukkit.potion;

public enum PotionEffectType {
	ABSORPTION, INCREASE_DAMAGE, JUMP, SPEED
}
