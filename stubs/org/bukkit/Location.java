// Stand-in for the Bukkit API.
package org.bukkit;

public class Location {

	public final World world;
	public final double x, y, z;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public double distance(Location other) {
		if (other.world != world)
			throw new IllegalArgumentException("Cannot measure distance between worlds");
		return Math.sqrt((x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z));
	}

	public String toString() {
		// Bukkit prints world, coordinates, pitch and yaw, not bare coordinates.
		return x + " " + y + " " + z;
	}
}
