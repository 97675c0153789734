// Stands in for the Bukkit API, which no registry here serves: only what the plug-in calls.
package org.bukkit.inventory.meta;

import org.bukkit.Color;

/** The meta of a leather piece: its colour, where null is the default leather colour. */
public class LeatherArmorMeta extends ItemMeta {
	private Color color;

	public void setColor(Color color) {
		this.color = color;
	}
}
