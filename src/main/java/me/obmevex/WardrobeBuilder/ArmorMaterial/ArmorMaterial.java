/*
 * Builds and opens a 54-slot chest menu for editing one armor piece, with the piece type as its
 * title. The five material variants of that piece fill part of the second row. The piece being
 * edited sits below them with its lore replaced by one configured line. A return arrow takes the
 * top-left corner, and enchant, remove and color controls sit on the bottom row. Every label is
 * read from the config's Item section with '&' color codes translated.
 */
package me.obmevex.WardrobeBuilder.ArmorMaterial;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class ArmorMaterial extends JavaPlugin implements Listener {
	
	/**
	 * ItemType must equal Helmet, Chestplate, Leggings or Boots exactly, case included; any other
	 * value still opens the menu with its controls but leaves the armor row and slot 31 empty.
	 * CurrentItem is the caller's own stack and is changed in place, so it loses whatever lore it
	 * had before.
	 */
	@SuppressWarnings({ "deprecation", "unused" })
	public static void openMenu(Player player, String ItemType, ItemStack CurrentItem, YamlConfiguration config, YamlConfiguration data){
		Inventory Menu = Bukkit.createInventory(null, 54, ItemType);
		// Each array lists materials in the same order (leather, chainmail, iron, gold, diamond),
		// so a given material lands in the same slot whichever piece type is shown.
		ItemStack[] HelmetArmors = {new ItemStack(Material.LEATHER_HELMET, 1), new ItemStack(Material.CHAINMAIL_HELMET, 1), new ItemStack(Material.IRON_HELMET, 1), new ItemStack(Material.GOLD_HELMET, 1), new ItemStack(Material.DIAMOND_HELMET, 1)};
		ItemStack[] ChestplateArmors = {new ItemStack(Material.LEATHER_CHESTPLATE, 1), new ItemStack(Material.CHAINMAIL_CHESTPLATE, 1), new ItemStack(Material.IRON_CHESTPLATE, 1), new ItemStack(Material.GOLD_CHESTPLATE, 1), new ItemStack(Material.DIAMOND_CHESTPLATE, 1)};
		ItemStack[] LeggingsArmors = {new ItemStack(Material.LEATHER_LEGGINGS, 1), new ItemStack(Material.CHAINMAIL_LEGGINGS, 1), new ItemStack(Material.IRON_LEGGINGS, 1), new ItemStack(Material.GOLD_LEGGINGS, 1), new ItemStack(Material.DIAMOND_LEGGINGS, 1)};
		ItemStack[] BootsArmors = {new ItemStack(Material.LEATHER_BOOTS, 1), new ItemStack(Material.CHAINMAIL_BOOTS, 1), new ItemStack(Material.IRON_BOOTS, 1), new ItemStack(Material.GOLD_BOOTS, 1), new ItemStack(Material.DIAMOND_BOOTS, 1)};
		// Incremented before each placement, so the first variant goes to slot 11 and the five
		// fill slots 11 through 15.
		int ItemSlot = 10;
		List<String> Lore = new ArrayList<String>();
		// One-line lore marking the item being edited, used by whichever type branch below runs.
		Lore.add(ChatColor.translateAlternateColorCodes('&', config.getString("Item.Current-Item")));
		if(ItemType.equals("Helmet")){
			ItemMeta ItemMeta = CurrentItem.getItemMeta();
			ItemMeta.setLore(Lore);
			CurrentItem.setItemMeta(ItemMeta);
			// Slot 31 is the fourth row's middle column, directly under slot 13 in the center of
			// the armor row.
			Menu.setItem(31, CurrentItem);
			for(ItemStack armor : HelmetArmors){
				Menu.setItem(++ItemSlot, armor);
			}
		}
		if(ItemType.equals("Chestplate")){
			ItemMeta ItemMeta = CurrentItem.getItemMeta();
			ItemMeta.setLore(Lore);
			CurrentItem.setItemMeta(ItemMeta);
			Menu.setItem(31, CurrentItem);
			for(ItemStack armor : ChestplateArmors){
				Menu.setItem(++ItemSlot, armor);
			}
		}
		if(ItemType.equals("Leggings")){
			ItemMeta ItemMeta = CurrentItem.getItemMeta();
			ItemMeta.setLore(Lore);
			CurrentItem.setItemMeta(ItemMeta);
			Menu.setItem(31, CurrentItem);
			for(ItemStack armor : LeggingsArmors){
				Menu.setItem(++ItemSlot, armor);
			}
		}
		if(ItemType.equals("Boots")){
			ItemMeta ItemMeta = CurrentItem.getItemMeta();
			ItemMeta.setLore(Lore);
			CurrentItem.setItemMeta(ItemMeta);
			Menu.setItem(31, CurrentItem);
			for(ItemStack armor : BootsArmors){
				Menu.setItem(++ItemSlot, armor);
			}
		}
		// Any non-leather type, including when ItemType matched no branch, gets a barrier at slot
		// 50 whose lore is the No-Leather list with each line color-translated; a leather piece
		// gets an ink sack with the same Color-Menu name and no lore.
		if(CurrentItem.getType() != Material.LEATHER_BOOTS && CurrentItem.getType() != Material.LEATHER_LEGGINGS && CurrentItem.getType() != Material.LEATHER_CHESTPLATE && CurrentItem.getType() != Material.LEATHER_HELMET){
			ItemStack Color = new ItemStack(Material.BARRIER, 1);
			ItemMeta ItemMeta = Color.getItemMeta();
			ItemMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', config.getString("Item.Color-Menu")));
			List<String> LoreColorMenuItem = new ArrayList<String>();
			for(String buffer : config.getStringList("Item.No-Leather")){
				LoreColorMenuItem.add(ChatColor.translateAlternateColorCodes('&', buffer));
			}
			ItemMeta.setLore(LoreColorMenuItem);
			Color.setItemMeta(ItemMeta);
			Menu.setItem(50, Color);
		} else {
			ItemStack Color = new ItemStack(Material.INK_SACK, 1);
			ItemMeta ItemMeta = Color.getItemMeta();
			ItemMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', config.getString("Item.Color-Menu")));
			Color.setItemMeta(ItemMeta);
			Menu.setItem(50, Color);
		}
		// Fixed controls: return arrow at slot 0, enchant book at 48 and remove block at 49, next
		// to the color item at 50.
		ItemStack ReturnArrow = new ItemStack(Material.ARROW, 1);
		ItemMeta ReturnArrowItemMeta = ReturnArrow.getItemMeta();
		ReturnArrowItemMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', config.getString("Item.Return")));
		ReturnArrow.setItemMeta(ReturnArrowItemMeta);
		Menu.setItem(0, ReturnArrow);
		ItemStack Enchant = new ItemStack(Material.ENCHANTED_BOOK, 1);
		ItemMeta EnchantItemMeta = Enchant.getItemMeta();
		EnchantItemMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', config.getString("Item.Enchant")));
		Enchant.setItemMeta(EnchantItemMeta);
		Menu.setItem(48, Enchant);
		ItemStack RemoveItem = new ItemStack(Material.REDSTONE_BLOCK, 1);
		ItemMeta RemoveItemMeta = RemoveItem.getItemMeta();
		RemoveItemMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', config.getString("Item.Remove-Item")));
		RemoveItem.setItemMeta(RemoveItemMeta);
		Menu.setItem(49, RemoveItem);
		player.openInventory(Menu);
	}
}
