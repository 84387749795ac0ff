/*
 * Handles the game events that drive infection. A queen's hit may infect a player, a golden apple
 * cures them, and death clears their pending state. Infection stores the configured seconds in
 * BurstScheduler.infected and starts the countdown if none is pending. Hitting an ordinary spider
 * may mark it and summon a queen through ChestBurster.spawnQueen. getPlayersInRange picks the
 * players who get warnings here and in ChestBurster.
 */
package prilalio.net.chestburster;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.entity.Spider;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.metadata.FixedMetadataValue;

public class ChestBursterListener implements Listener {

	@EventHandler
	void playerDeath(PlayerDeathEvent e) {

		// Removing the entries on death stops a respawned player from bursting later.
		BurstScheduler.bursting.remove(e.getEntity().getName());
		if (BurstScheduler.infected.containsKey(e.getEntity().getName())) {

			BurstScheduler.infected.remove(e.getEntity().getName());

		}

	}

	@EventHandler
	void eatGoldenApple(PlayerItemConsumeEvent e) {

		if (!e.getItem().getType().equals(Material.GOLDEN_APPLE))
			return;

		// Removing an infected player's entry cures them, and once no entries remain the countdown
		// stops queuing itself.
		if (!BurstScheduler.infected.containsKey(e.getPlayer().getName()))
			return;

		Player p = e.getPlayer();
		p.sendMessage(ChatColor.GOLD + ChestBurster.config.getString("cure message"));
		BurstScheduler.infected.remove(p.getName());

	}

	@EventHandler
	void hitSpider(EntityDamageByEntityEvent e) {

		if (e.getDamager() instanceof Spider) {

			if (e.getEntity() instanceof Player) {

				if (!e.getDamager().hasMetadata("queen"))
					return;

				if (!returnChance(ChestBurster.config.getInt("chance for queen infect")))
					return;

				Player pl = (Player) e.getEntity();

				// An already infected player keeps their current count instead of being reset to
				// the full time.
				if (BurstScheduler.infected.containsKey(pl.getName()))
					return;

				pl.sendMessage(ChatColor.RED + ChestBurster.config.getString("infect message"));

				pl.sendMessage(ChatColor.RED + "You have " + ChatColor.DARK_RED
						+ ChestBurster.config.getInt("time until player dies") + ChatColor.RED
						+ " sekonds to heal yourself with an " + ChatColor.GREEN + ChestBurster.config.getString("name for antidote")
						+ ChatColor.RED + "!");

				BurstScheduler.infected.put(pl.getName(), ChestBurster.config.getInt("time until player dies"));

				// Starting a countdown task only when none is pending avoids running two at once.
				if (!BurstScheduler.scheduled) {

					BurstScheduler.schedule();

				}

			}

		}

		// A direct hit and an arrow both count, so a spider shot from range can also summon a
		// queen.
		if (e.getDamager() instanceof Player || e.getDamager() instanceof Arrow) {

			if (!(e.getEntity() instanceof Spider))
				return;

			Player p = null;

			if (e.getDamager() instanceof Player)
				p = (Player) e.getDamager();

			if (e.getEntity().hasMetadata("queen"))
				return;

			// The mark set below, or on spiders from a burst, limits each spider to a single
			// summon.
			if (e.getEntity().hasMetadata("allreadyCalled")) {

				return;

			}

			if (!returnChance(ChestBurster.config.getInt("chance for queen spawn")))
				return;

			for (Player pl : getPlayersInRange(25, e.getEntity().getLocation())) {

				pl.sendMessage(ChatColor.GOLD + "Beware, the spider has called its " + ChatColor.RED + "Queen!");

			}

			e.getEntity().setMetadata("allreadyCalled",
					new FixedMetadataValue(Bukkit.getPluginManager().getPlugin("ChestBurster"), "Oh my gosh!"));

			ChestBurster.spawnQueen(e.getEntity().getLocation());

		}

	}

	/**
	 * (int)(Math.random()*101) yields 0 to 100, and the roll passes when it is at most x, so x=50
	 * succeeds on 51 of 101 values.
	 */
	boolean returnChance(int x) {

		if ((int) (Math.random() * (100 - 0 + 1) + 0) <= x) {

			return true;

		} else {

			return false;

		}

	}

	static ArrayList<Player> getPlayersInRange(double d, Location loc) {

		ArrayList<Player> players = new ArrayList<Player>();

		for (Player p : Bukkit.getOnlinePlayers()) {

			// The world check comes first because Location.distance throws for locations in
			// different worlds.
			if (p.getWorld().equals(loc.getWorld()) && p.getLocation().distance(loc) <= d) {

				players.add(p);

			}

		}

		return players;

	}

}
