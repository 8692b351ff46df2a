// Stand-in for the game server's API, written for this plug-in.
package org.bukkit.event;

/** Base of the events; the host tells whether a cancellable one was cancelled. */
public abstract class Event {
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
