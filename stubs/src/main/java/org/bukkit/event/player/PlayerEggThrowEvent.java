// Stand-in for the game server's API, written for this plug-in.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** A thrown egg has landed; it hatches a chicken unless a handler says otherwise. */
public class PlayerEggThrowEvent extends PlayerEvent {
	private boolean hatching = true;

	public PlayerEggThrowEvent(Player player) {
		super(player);
	}

	public boolean isHatching() {
		return hatching;
	}

	public void setHatching(boolean hatching) {
		this.hatching = hatching;
	}
}
