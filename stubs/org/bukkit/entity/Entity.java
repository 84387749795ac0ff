// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.*;
import org.bukkit.metadata.*;

public class Entity {

	final String name;
	final Location location;
	final Map<String, FixedMetadataValue> metadata = new HashMap<>();

	public Entity(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	public String getName() {
		return name;
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public void setMetadata(String key, FixedMetadataValue value) {
		metadata.put(key, value);
	}

	public boolean hasMetadata(String key) {
		return metadata.containsKey(key);
	}

	public void setCustomName(String customName) {
		// Only prints, while Bukkit sets the name; getName keeps the given name.
		System.out.println(name + " is named " + customName);
	}

	public void setCustomNameVisible(boolean visible) {
	}
}
