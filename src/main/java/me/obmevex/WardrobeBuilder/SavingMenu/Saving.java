/*
 * Builds and opens a 27-slot chest menu for picking which of three wardrobe slots to save into. It
 * reads the data file for each of Wardrobe1 to Wardrobe3 under "Wardrobes.<player name>". A stored
 * entry is shown as an enchanted book, and an absent one as paper carrying the configured
 * empty-wardrobe lore. The config supplies the name of the return arrow in the first slot, and the
 * method only reads both files before opening the inventory.
 */
package me.obmevex.WardrobeBuilder.SavingMenu;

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

public class Saving extends JavaPlugin implements Listener{
	public static void openSavingMenu(Player player, YamlConfiguration config, YamlConfiguration data){
		Inventory menu = Bukkit.createInventory(null, 27, "Saving on...");
		ItemStack tempItem;
		ItemMeta tempMeta;
		
		ItemStack Return = new ItemStack(Material.ARROW, 1);
		ItemMeta returnMeta = Return.getItemMeta();
		// One lore list is built once and attached to every empty-slot item; slots that already
		// hold a wardrobe get no lore.
		List<String> Lore = new ArrayList<String>();
		Lore.add(ChatColor.translateAlternateColorCodes('&', config.getString("Item.Empty-Wardrobe")));
		returnMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', config.getString("Item.Return")));
		Return.setItemMeta(returnMeta);
		
		// The key is built from the player's name rather than an id, so the lookup follows
		// whatever name the player currently has.
		if(data.getString("Wardrobes." + player.getName() + ".Wardrobe1") != null){
			tempItem = new ItemStack(Material.ENCHANTED_BOOK, 1);
			tempMeta = tempItem.getItemMeta();
			tempMeta.setDisplayName("Wardrobe 1");
			tempItem.setItemMeta(tempMeta);
		}
		else {
			tempItem = new ItemStack(Material.PAPER, 1);
			tempMeta = tempItem.getItemMeta();
			tempMeta.setDisplayName("Wardrobe 1");
			tempMeta.setLore(Lore);
			tempItem.setItemMeta(tempMeta);
		}
		
		ItemStack wd1 = tempItem;
		
		if(data.getString("Wardrobes." + player.getName() + ".Wardrobe2") != null){
			tempItem = new ItemStack(Material.ENCHANTED_BOOK, 1);
			tempMeta = tempItem.getItemMeta();
			tempMeta.setDisplayName("Wardrobe 2");
			tempItem.setItemMeta(tempMeta);
		}
		else {
			tempItem = new ItemStack(Material.PAPER, 1);
			tempMeta = tempItem.getItemMeta();
			tempMeta.setDisplayName("Wardrobe 2");
			tempMeta.setLore(Lore);
			tempItem.setItemMeta(tempMeta);
		}
		
		ItemStack wd2 = tempItem;
		
		if(data.getString("Wardrobes." + player.getName() + ".Wardrobe3") != null){
			tempItem = new ItemStack(Material.ENCHANTED_BOOK, 1);
			tempMeta = tempItem.getItemMeta();
			tempMeta.setDisplayName("Wardrobe 3");
			tempItem.setItemMeta(tempMeta);
		}
		else {
			tempItem = new ItemStack(Material.PAPER, 1);
			tempMeta = tempItem.getItemMeta();
			tempMeta.setDisplayName("Wardrobe 3");
			tempMeta.setLore(Lore);
			tempItem.setItemMeta(tempMeta);
		}
		
		ItemStack wd3 = tempItem;
		
		// In a 27-slot (3 by 9) inventory, slot 0 is the top-left corner and 12 to 14 are the
		// centre three of the middle row, e.g. 13 = 9 + 4.
		menu.setItem(0, Return);
		menu.setItem(12, wd1);
		menu.setItem(13, wd2);
		menu.setItem(14, wd3);
		
		player.openInventory(menu);
	}
}
