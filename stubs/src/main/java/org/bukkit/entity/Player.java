// Stands in for the Bukkit API, which no registry here serves: only what the plug-in calls.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;

public interface Player extends CommandSender {
	String getName();

	PlayerInventory getInventory();

	void openInventory(Inventory inventory);

	void closeInventory();
}
