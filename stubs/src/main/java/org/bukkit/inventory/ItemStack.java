// Stands in for the Bukkit API, which no registry here serves: only what the plug-in calls.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack {
	private final Material type;
	private final int amount;
	private final short durability;
	private ItemMeta meta;

	public ItemStack(Material type, int amount) {
		this(type, amount, (short) 0);
	}

	/** The material is found by its numeric item id. */
	public ItemStack(int type, int amount, short damage) {
		this(Material.getMaterial(type), amount, damage);
	}

	public ItemStack(ItemStack stack) {
		this(stack.type, stack.amount, stack.durability);
		setItemMeta(stack.meta);
	}

	private ItemStack(Material type, int amount, short durability) {
		this.type = type;
		this.amount = amount;
		this.durability = durability;
	}

	public Material getType() {
		return type;
	}

	public int getTypeId() {
		return type.getId();
	}

	public short getDurability() {
		return durability;
	}

	/** A copy of the stack's meta, or a new one of the kind its material takes. */
	public ItemMeta getItemMeta() {
		if (meta != null) {
			return meta.clone();
		}
		if (type == Material.SKULL_ITEM) {
			return new SkullMeta();
		}
		if (type.name().startsWith("LEATHER_")) {
			return new LeatherArmorMeta();
		}
		return new ItemMeta();
	}

	public boolean setItemMeta(ItemMeta itemMeta) {
		meta = itemMeta == null ? null : itemMeta.clone();
		return true;
	}
}
