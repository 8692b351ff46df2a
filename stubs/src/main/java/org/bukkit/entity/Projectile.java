// Stand-in for the game server's API, written for this plug-in.
package org.bukkit.entity;

import org.bukkit.projectiles.ProjectileSource;

/** A launched projectile; it knows who shot it. */
public interface Projectile extends Entity {
	ProjectileSource getShooter();
}
