// Stand-in for the game server's API, written for this plug-in.
package org.bukkit.entity;

/** A projectile type that Player.launchProjectile takes. */
public interface Fireball extends Projectile {
}
