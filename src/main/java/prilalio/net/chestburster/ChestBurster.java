/*
 * Plugin entry point that registers the listener and the cbr command and loads config.yml into a
 * static field read by every class. config() reads the file from a fixed path. spawnQueen() waits
 * the configured seconds, then spawns a named spider with queen metadata, which the listener uses
 * to decide which spiders infect and which may not summon.
 */
package prilalio.net.chestburster;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Spider;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.plugin.java.JavaPlugin;

public class ChestBurster extends JavaPlugin {

	ChestBursterListener cbl = new ChestBursterListener();
	public static FileConfiguration config;

	public void onEnable() {

		Bukkit.getServer().getPluginManager().registerEvents(cbl, this);

		getCommand("cbr").setExecutor(new CE_cbr());

		// Writing the bundled defaults first lets config() find the file instead of creating an
		// empty one.
		saveDefaultConfig();

		config = config();

	}

	/**
	 * Load errors are only printed, so the caller can get an empty configuration whose getInt
	 * calls return 0.
	 */
	static FileConfiguration config() {

		FileConfiguration conf = new YamlConfiguration();

		try {

			conf.load(new File("plugins/ChestBurster/config.yml"));

		} catch (FileNotFoundException e) {

			System.out.println("config.yml not found. Create new.");

			try {

				conf.save(new File("plugins/ChestBurster/config.yml"));

			} catch (IOException e1) {

				e1.printStackTrace();

			}

		} catch (IOException e) {

			e.printStackTrace();

		} catch (InvalidConfigurationException e) {

			e.printStackTrace();

		}

		return conf;

	}

	static void spawnQueen(final Location loc) {

		// The delay is read when the method is called, so a setting of 5 gives 100 ticks; the
		// arrival message is read when the task runs.
		Bukkit.getScheduler().scheduleSyncDelayedTask(Bukkit.getPluginManager().getPlugin("ChestBurster"),

				new Runnable() {

					public void run() {

						Spider queen = (Spider) loc.getWorld().spawnEntity(loc, EntityType.SPIDER);
						queen.setCustomName("Queen Spider");
						queen.setCustomNameVisible(true);

						queen.setMetadata("queen",
								new FixedMetadataValue(Bukkit.getPluginManager().getPlugin("ChestBurster"), "We love cookies!"));

						for (Player p : ChestBursterListener.getPlayersInRange(25.0, loc)) {

							p.sendMessage(ChatColor.RED + config.getString("queen arrival message"));

						}

					}

				},

				config.getInt("queen spawn delay") * 20); // delay in ticks

	}

}
