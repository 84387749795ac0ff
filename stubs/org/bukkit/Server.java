// Stand-in for a Bukkit server: loads the plug-in and plays the actions typed at its console.
package org.bukkit;

import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.*;
import org.bukkit.scheduler.*;
import org.yaml.snakeyaml.*;

public class Server {

	final PluginManager pluginManager = new PluginManager();
	final BukkitScheduler scheduler = new BukkitScheduler();
	/** Online players by name, spawned entities by number. */
	final Map<String, Entity> entities = new HashMap<>();
	final Map<String, World> worlds = new HashMap<>();
	final JavaPlugin plugin;
	int spawned;

	public static void main(String[] args) throws ReflectiveOperationException {
		Server server = new Server();
		for (Scanner in = new Scanner(System.in); in.hasNextLine();)
			try {
				server.act(in.nextLine());
			} catch (RuntimeException e) {
				System.out.println("Can't do that: " + e);
			}
	}

	/**
	 * Unlike Bukkit, which loads plug-ins from jars, building this sets the static Bukkit server
	 * and enables the main class from plugin.yml at once.
	 */
	public Server() throws ReflectiveOperationException {
		Bukkit.server = this;
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		pluginManager.enablePlugin(plugin);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	Location at(String[] w, int i) {
		World world = worlds.computeIfAbsent(w.length > i + 3 ? w[i + 3] : "world", name -> new World());
		return new Location(world, Double.parseDouble(w[i]), Double.parseDouble(w[i + 1]), Double.parseDouble(w[i + 2]));
	}

	public void act(String line) {
		String[] w = line.trim().split("\\s+");
		Entity a = entities.get(w.length > 1 ? w[1] : ""), b = entities.get(w.length > 2 ? w[2] : "");
		switch (w[0]) {
		case "":
			break;
		case "join":
			entities.put(w[1], new Player(w[1], w.length > 2 ? at(w, 2) : at(new String[] { "0", "64", "0" }, 0)));
			break;
		case "quit":
			entities.remove(w[1]);
			break;
		case "spider":
			Location location = at(w, 1);
			location.getWorld().spawnEntity(location, EntityType.SPIDER);
			break;
		case "hit":
			pluginManager.callEvent(new EntityDamageByEntityEvent(a, b));
			break;
		case "shoot":
			pluginManager.callEvent(new EntityDamageByEntityEvent(new Arrow("arrow", a.getLocation()), b));
			break;
		case "eat":
			pluginManager.callEvent(new PlayerItemConsumeEvent((Player) a, new ItemStack(Material.valueOf(w[2].toUpperCase()))));
			break;
		case "kill":
			((Player) a).damage(Double.MAX_VALUE);
			break;
		case "wait":
			// Waits count seconds at 20 ticks each and run due tasks immediately, not in real
			// time.
			scheduler.run(Long.parseLong(w[1]) * 20);
			break;
		default:
			Command command = w.length > 1 && w[1].startsWith("/") ? plugin.getCommand(w[1].substring(1)) : null;
			if (command == null)
				throw new IllegalArgumentException("unknown action");
			command.execute(w[0].equals("console") ? System.out::println : (Player) entities.get(w[0]), w[1].substring(1),
					Arrays.copyOfRange(w, 2, w.length));
		}
	}
}
