// Stands in for the Bukkit API, which no registry here serves: only what the plug-in calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** A configuration read from and written to a YAML file, through SnakeYAML. */
public class YamlConfiguration extends FileConfiguration {

	/** A file that does not exist, or can't be read, gives an empty configuration. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			if (file.exists()) {
				config.load(file);
			}
		} catch (IOException | RuntimeException e) {
			e.printStackTrace();
		}
		return config;
	}

	public static YamlConfiguration loadConfiguration(Reader reader) {
		YamlConfiguration config = new YamlConfiguration();
		config.load(reader);
		return config;
	}

	/** Replaces what is held with the file's content. */
	public void load(File file) throws IOException {
		try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
			load(reader);
		}
	}

	private void load(Reader reader) {
		Object loaded = new Yaml().load(reader);
		values = loaded instanceof Map ? section((Map<?, ?>) loaded) : new LinkedHashMap<String, Object>();
	}

	/** Keys are paths, so a key YAML reads as a number becomes its text. */
	private static Map<String, Object> section(Map<?, ?> map) {
		Map<String, Object> section = new LinkedHashMap<String, Object>();
		for (Map.Entry<?, ?> entry : map.entrySet()) {
			Object value = entry.getValue();
			section.put(String.valueOf(entry.getKey()), value instanceof Map ? section((Map<?, ?>) value) : value);
		}
		return section;
	}

	/** Creates the missing parent folder. */
	public void save(File file) throws IOException {
		File parent = file.getAbsoluteFile().getParentFile();
		parent.mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Files.write(file.toPath(), new Yaml(options).dump(getValues()).getBytes(StandardCharsets.UTF_8));
	}
}
