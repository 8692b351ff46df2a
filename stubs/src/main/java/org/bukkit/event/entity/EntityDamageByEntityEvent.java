// Stand-in for the game server's API, written for this plug-in.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class EntityDamageByEntityEvent extends Event {
	private final Entity damager;
	private final Player entity;

	public EntityDamageByEntityEvent(Entity damager, Player entity) {
		this.damager = damager;
		this.entity = entity;
	}

	public Entity getDamager() {
		return damager;
	}

	public Player getEntity() {
		return entity;
	}
}
