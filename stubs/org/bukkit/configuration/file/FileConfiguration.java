// Stand-in for the Bukkit API: settings in a YAML file, read and written by snakeyaml.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.charset.*;
import java.nio.file.*;
import java.util.*;

import org.bukkit.configuration.*;
import org.yaml.snakeyaml.*;
import org.yaml.snakeyaml.error.*;

public class FileConfiguration {

	Map<String, Object> values = new LinkedHashMap<>();

	@SuppressWarnings("unchecked")
	public void load(File file) throws IOException, InvalidConfigurationException {
		Object data;
		try (InputStream in = new FileInputStream(file)) {
			data = new Yaml().load(in);
		} catch (YAMLException e) {
			data = e;
		}
		// An empty file also throws here, while Bukkit loads it as empty.
		if (!(data instanceof Map))
			throw new InvalidConfigurationException(file + " holds no YAML mapping");
		values = (Map<String, Object>) data;
	}

	public void save(File file) throws IOException {
		file.getAbsoluteFile().getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Files.write(file.toPath(), new Yaml(options).dump(values).getBytes(StandardCharsets.UTF_8));
	}

	public void set(String key, Object value) {
		values.put(key, value);
	}

	public String getString(String key) {
		Object value = values.get(key);
		// Bukkit gives a non-string value as text; here null.
		return value instanceof String ? (String) value : null;
	}

	public int getInt(String key) {
		Object value = values.get(key);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public boolean getBoolean(String key) {
		return Boolean.TRUE.equals(values.get(key));
	}
}
