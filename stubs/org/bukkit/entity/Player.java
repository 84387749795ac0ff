// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.event.entity.*;
import org.bukkit.potion.*;

public class Player extends Entity implements CommandSender {

	double health = 20;

	public Player(String name, Location location) {
		super(name, location);
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public boolean isOnline() {
		return Bukkit.getPlayer(name) == this;
	}

	public Location getEyeLocation() {
		return new Location(location.world, location.x, location.y + 1.62, location.z);
	}

	public void addPotionEffect(PotionEffect effect, boolean force) {
		System.out.println(name + " gets " + effect.getType());
	}

	public void damage(double amount) {
		health -= amount;
		if (health > 0)
			return;
		// Unlike Bukkit, death restores full health at once, with no respawn.
		health = 20;
		System.out.println(name + " died");
		Bukkit.getPluginManager().callEvent(new PlayerDeathEvent(this));
	}
}
