// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import org.bukkit.command.*;
import org.yaml.snakeyaml.*;

public abstract class JavaPlugin {

	/**
	 * Reads plugin.yml itself; Bukkit only builds plug-ins through its loader.
	 */
	final Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
	final Map<String, Command> commands = new HashMap<>();

	@SuppressWarnings("unchecked")
	public JavaPlugin() {
		((Map<String, Map<String, String>>) description.get("commands"))
				.forEach((name, command) -> commands.put(name, new Command(command.get("usage"))));
	}

	public String getName() {
		return (String) description.get("name");
	}

	public Command getCommand(String name) {
		return commands.get(name);
	}

	public void saveDefaultConfig() {
		File file = new File("plugins/" + getName(), "config.yml");
		if (file.exists())
			return;
		try {
			file.getParentFile().mkdirs();
			Files.copy(getClass().getResourceAsStream("/config.yml"), file.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void onEnable() {
	}
}
