// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.*;

public class Spider extends Entity {

	public Spider(String name, Location location) {
		super(name, location);
	}
}
