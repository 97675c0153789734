// Stands in for the Bukkit API, which no registry here serves: only what the plug-in calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * A plug-in knows its name from the plugin.yml beside its classes as soon as it is built, so its
 * data folder is plugins/<name> under the working directory, as on a server.
 */
public abstract class JavaPlugin {
	private final File dataFolder = new File("plugins", resource("plugin.yml").getString("name"));
	private YamlConfiguration config;

	/** A YAML file packed with the plug-in, or null when there is none. */
	private YamlConfiguration resource(String name) {
		InputStream stream = getClass().getClassLoader().getResourceAsStream(name);
		return stream == null ? null : YamlConfiguration.loadConfiguration(new InputStreamReader(stream, StandardCharsets.UTF_8));
	}

	/** config.yml of the data folder, with the packed config.yml as its defaults. */
	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
		config.setDefaults(resource("config.yml"));
	}

	public void saveConfig() {
		try {
			((YamlConfiguration) getConfig()).save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
