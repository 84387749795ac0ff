// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.*;

import org.bukkit.entity.*;
import org.bukkit.plugin.*;
import org.bukkit.scheduler.*;

public final class Bukkit {

	static Server server;

	public static Server getServer() {
		return server;
	}

	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}

	public static BukkitScheduler getScheduler() {
		return server.scheduler;
	}

	public static List<Player> getOnlinePlayers() {
		List<Player> players = new ArrayList<>();
		for (Entity e : server.entities.values())
			if (e instanceof Player)
				players.add((Player) e);
		return players;
	}

	public static Player getPlayer(String name) {
		Entity e = server.entities.get(name);
		return e instanceof Player ? (Player) e : null;
	}

	public static Player getOfflinePlayer(String name) {
		Player p = getPlayer(name);
		// An offline name gives a new Player with no location; Bukkit returns an OfflinePlayer.
		return p != null ? p : new Player(name, null);
	}
}
