// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.*;

public class Arrow extends Entity {

	public Arrow(String name, Location location) {
		super(name, location);
	}
}
