// Stand-in for the Bukkit API.
package org.bukkit.plugin;

import java.lang.reflect.*;
import java.util.*;

import org.bukkit.event.*;
import org.bukkit.plugin.java.*;

public class PluginManager {

	JavaPlugin plugin;
	final Map<Method, Listener> handlers = new LinkedHashMap<>();

	public void enablePlugin(JavaPlugin plugin) {
		this.plugin = plugin;
		plugin.onEnable();
	}

	public JavaPlugin getPlugin(String name) {
		return plugin.getName().equals(name) ? plugin : null;
	}

	/**
	 * Ignores the plugin and handler priority, which Bukkit honours.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getDeclaredMethods())
			if (method.isAnnotationPresent(EventHandler.class)) {
				method.setAccessible(true);
				handlers.put(method, listener);
			}
	}

	public void callEvent(Object event) {
		for (Map.Entry<Method, Listener> handler : handlers.entrySet())
			if (handler.getKey().getParameterTypes()[0].isInstance(event))
				try {
					handler.getKey().invoke(handler.getValue(), event);
				} catch (ReflectiveOperationException e) {
					e.printStackTrace();
				}
	}
}
