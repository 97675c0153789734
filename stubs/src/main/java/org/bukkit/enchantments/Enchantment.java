// Stands in for the Bukkit API, which no registry here serves: only what the plug-in calls.
package org.bukkit.enchantments;

public final class Enchantment {
	public static final Enchantment PROTECTION_ENVIRONMENTAL = new Enchantment();

	private Enchantment() {
	}
}
