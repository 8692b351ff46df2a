// Stand-in for the game server's API, written for this plug-in.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/** The event bus: handlers are called in the order they were registered. */
public class PluginManager {
	private record Handler(Listener listener, Method method, JavaPlugin plugin) {
	}

	private final List<Handler> handlers = new ArrayList<>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
				handlers.add(new Handler(listener, method, plugin));
			}
		}
	}

	/** An exception in one handler is printed and the other handlers still run. */
	public void callEvent(Event event) {
		for (Handler h : handlers) {
			if (h.method.getParameterTypes()[0].isInstance(event)) {
				try {
					h.method.invoke(h.listener, event);
				} catch (InvocationTargetException | IllegalAccessException e) {
					System.out.println("Could not pass event " + event.getClass().getSimpleName() + " to " + h.plugin.getName());
					(e.getCause() == null ? e : e.getCause()).printStackTrace(System.out);
				}
			}
		}
	}
}
