// Stands in for the Bukkit API, which no registry here serves: only what the plug-in calls.
package org.bukkit.inventory;

/** A chest-style menu: its title and slots. Each slot holds a copy of the stack put there. */
public class Inventory {
	private final ItemStack[] contents;
	private final String name;

	public Inventory(int size, String name) {
		this.contents = new ItemStack[size];
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public int getSize() {
		return contents.length;
	}

	public ItemStack getItem(int index) {
		return contents[index];
	}

	public void setItem(int index, ItemStack item) {
		contents[index] = item == null ? null : new ItemStack(item);
	}
}
