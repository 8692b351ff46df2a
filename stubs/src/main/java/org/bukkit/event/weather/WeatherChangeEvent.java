// Stand-in for the game server's API, written for this plug-in.
package org.bukkit.event.weather;

import org.bukkit.event.Event;

/** The weather of the world turns to rain. */
public class WeatherChangeEvent extends Event {
}
