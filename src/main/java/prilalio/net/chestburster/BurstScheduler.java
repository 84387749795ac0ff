/*
 * Counts down each infected player's seconds and makes players whose count is spent burst into
 * spiders. The listener fills infected and calls schedule() when no tick is pending. Each
 * one-second tick decrements every entry, passes online players at zero to kill(), and queues
 * itself again while entries remain. kill() moves the name from infected to bursting, and five
 * seconds later spawns spiders and kills the player, unless a death removed the name in between.
 */
package prilalio.net.chestburster;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.bukkit.Bukkit;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class BurstScheduler {

	/**
	 * Player name mapped to seconds left; a count of 2 drops to 1 and then to 0, and the player
	 * bursts on the third tick.
	 */
	static HashMap<String, Integer> infected = new HashMap<String, Integer>();

	/** A countdown tick is pending. */
	static boolean scheduled;

	/** Players about to burst; dying first cancels it. */
	static HashSet<String> bursting = new HashSet<String>();

	/**
	 * Queues one run 20 ticks (one second) ahead; the run clears the flag before it may queue
	 * again, so scheduled is true while a run is pending.
	 */
	static void schedule() {

		scheduled = true;
		Bukkit.getScheduler().scheduleSyncDelayedTask(Bukkit.getPluginManager().getPlugin("ChestBurster"),

				new Runnable() {

					public void run() {

						// iterate over a copy, kill() removes entries from the map
						for (String playerName : new ArrayList<String>(infected.keySet())) {

							if (infected.get(playerName) > 0) {

								infected.put(playerName, infected.get(playerName) - 1);

							} else {

								// An offline player at zero keeps the entry, so the countdown
								// keeps running and bursts them on a tick after they return.
								if (Bukkit.getOfflinePlayer(playerName).isOnline())
									kill(Bukkit.getPlayer(playerName));

							}

						}

						// Rescheduling only while entries remain stops the loop once everyone is
						// cured, dead or burst, and the listener restarts it when no tick is pending.
						scheduled = false;
						if (!infected.isEmpty()) {

							schedule();

						}

					}
				},
				20L);

	}

	static void kill(final Player p) {

		infected.remove(p.getName());
		bursting.add(p.getName());

		p.addPotionEffect(new PotionEffect(PotionEffectType.POISON, 1000, 0), true);
		p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 1000, 3), true);

		Bukkit.getScheduler().scheduleSyncDelayedTask(Bukkit.getPluginManager().getPlugin("ChestBurster"),

				new Runnable() {

					public void run() {

						// remove returns false when the death handler already took the name out,
						// so a player who died during the wait spawns nothing.
						if (!bursting.remove(p.getName()))
							return;

						// With this option on, the spawned spiders carry no allreadyCalled mark
						// and may summon a queen when hit.
						if (ChestBurster.config.getBoolean("can babies call queen")) {

							p.getWorld().spawnEntity(p.getEyeLocation(), EntityType.SPIDER);
							p.getWorld().spawnEntity(p.getEyeLocation(), EntityType.CAVE_SPIDER);
							p.getWorld().spawnEntity(p.getEyeLocation(), EntityType.CAVE_SPIDER);

						} else {

							p.getWorld().spawnEntity(p.getEyeLocation(), EntityType.SPIDER).setMetadata("allreadyCalled",
									new FixedMetadataValue(Bukkit.getPluginManager().getPlugin("ChestBurster"), "Oh my gosh!"));

							p.getWorld().spawnEntity(p.getEyeLocation(), EntityType.CAVE_SPIDER).setMetadata("allreadyCalled",
									new FixedMetadataValue(Bukkit.getPluginManager().getPlugin("ChestBurster"), "Oh my gosh!"));

							p.getWorld().spawnEntity(p.getEyeLocation(), EntityType.CAVE_SPIDER).setMetadata("allreadyCalled",
									new FixedMetadataValue(Bukkit.getPluginManager().getPlugin("ChestBurster"), "Oh my gosh!"));

						}

						p.damage(10000.0);

					}
				},
				100L); // 100 L = 100 ticks = 5 seconds

	}

}
