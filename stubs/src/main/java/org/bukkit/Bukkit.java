// Stands in for the Bukkit API, which no registry here serves: only what the plug-in calls.
package org.bukkit;

import org.bukkit.inventory.Inventory;

public final class Bukkit {
	private static Server server;

	private Bukkit() {
	}

	public static Server getServer() {
		return server;
	}

	public static void setServer(Server server) {
		Bukkit.server = server;
	}

	/** The owner is not kept: the plug-in passes none. */
	public static Inventory createInventory(Object owner, int size, String title) {
		return new Inventory(size, title);
	}
}
