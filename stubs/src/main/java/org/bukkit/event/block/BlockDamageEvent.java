// Stand-in for the game server's API, written for this plug-in.
package org.bukkit.event.block;

import org.bukkit.event.Event;

public class BlockDamageEvent extends Event {
}
