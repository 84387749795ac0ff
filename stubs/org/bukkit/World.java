// Stand-in for the Bukkit API.
package org.bukkit;

import org.bukkit.entity.*;

public class World {

	public Entity spawnEntity(Location location, EntityType type) {
		String number = String.valueOf(++Bukkit.server.spawned);
		// Bukkit spawns the given type; here every type makes a Spider.
		Spider spider = new Spider("#" + number, location);
		Bukkit.server.entities.put(number, spider);
		System.out.println(spider.getName() + " " + type + " at " + location);
		return spider;
	}
}
