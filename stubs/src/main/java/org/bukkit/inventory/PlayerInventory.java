// Stands in for the Bukkit API, which no registry here serves: only what the plug-in calls.
package org.bukkit.inventory;

/** The four armor slots. Each holds a copy of the stack put there, and an empty one reads as null. */
public class PlayerInventory {
	private final ItemStack[] armor = new ItemStack[4];

	private void set(int slot, ItemStack item) {
		armor[slot] = item == null ? null : new ItemStack(item);
	}

	public ItemStack getHelmet() {
		return armor[0];
	}

	public ItemStack getChestplate() {
		return armor[1];
	}

	public ItemStack getLeggings() {
		return armor[2];
	}

	public ItemStack getBoots() {
		return armor[3];
	}

	public void setHelmet(ItemStack helmet) {
		set(0, helmet);
	}

	public void setChestplate(ItemStack chestplate) {
		set(1, chestplate);
	}

	public void setLeggings(ItemStack leggings) {
		set(2, leggings);
	}

	public void setBoots(ItemStack boots) {
		set(3, boots);
	}
}
