// Stand-in for the game server's API, written for this plug-in.
package org.bukkit.projectiles;

/** What can shoot a projectile. */
public interface ProjectileSource {
}
