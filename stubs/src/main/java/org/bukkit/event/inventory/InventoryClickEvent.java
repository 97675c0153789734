// Stands in for the Bukkit API, which no registry here serves: only what the plug-in calls.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {
	private final Inventory inventory;
	private final int slot;
	private final Player whoClicked;

	public InventoryClickEvent(Inventory inventory, int slot, Player whoClicked) {
		this.inventory = inventory;
		this.slot = slot;
		this.whoClicked = whoClicked;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public int getSlot() {
		return slot;
	}

	public ItemStack getCurrentItem() {
		return inventory.getItem(slot);
	}

	public Player getWhoClicked() {
		return whoClicked;
	}

	/** A click moves no item on the stand-in server, so there is nothing to cancel. */
	public void setCancelled(boolean cancel) {
	}
}
