// Stands in for the Bukkit API, which no registry here serves: only what the plug-in calls.
package org.bukkit;

import java.util.logging.Logger;

import org.bukkit.plugin.PluginManager;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final Logger logger = Logger.getAnonymousLogger();

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Logger getLogger() {
		return logger;
	}
}
