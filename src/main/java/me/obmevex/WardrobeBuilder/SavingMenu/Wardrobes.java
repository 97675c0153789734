/*
 * Builds and opens a 27-slot chest menu listing the player's three wardrobes. Each Wardrobe1 to
 * Wardrobe3 entry under "Wardrobes.<player name>" in the data file is shown as an enchanted book
 * when present. When absent it is shown as a barrier carrying the configured empty-wardrobe lore.
 * The layout and lookups match the saving menu, and only the empty-slot material differs (barrier
 * here, paper there). The method reads the files and opens the inventory, writing nothing.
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

public class Wardrobes extends JavaPlugin implements Listener{
	public static void openWardrobeMenu(Player player, YamlConfiguration config, YamlConfiguration data){
		// The inventory is created with a null holder, and its size of 27 is three full rows of
		// nine.
		Inventory menu = Bukkit.createInventory(null, 27, "Wardrobes");
		ItemStack tempItem;
		ItemMeta tempMeta;
		
		ItemStack returnItem = new ItemStack(Material.ARROW, 1);
		ItemMeta returnMeta = returnItem.getItemMeta();
		List<String> Lore = new ArrayList<String>();
		Lore.add(ChatColor.translateAlternateColorCodes('&', config.getString("Item.Empty-Wardrobe")));
		returnMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', config.getString("Item.Return")));
		returnItem.setItemMeta(returnMeta);
		
		// The "Wardrobe N" display names are fixed text; only the arrow's name and the empty-slot
		// lore come from the config.
		if(data.getString("Wardrobes." + player.getName() + ".Wardrobe1") != null){
			tempItem = new ItemStack(Material.ENCHANTED_BOOK, 1);
			tempMeta = tempItem.getItemMeta();
			tempMeta.setDisplayName("Wardrobe 1");
			tempItem.setItemMeta(tempMeta);
		}
		else {
			tempItem = new ItemStack(Material.BARRIER, 1);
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
			tempItem = new ItemStack(Material.BARRIER, 1);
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
			tempItem = new ItemStack(Material.BARRIER, 1);
			tempMeta = tempItem.getItemMeta();
			tempMeta.setDisplayName("Wardrobe 3");
			tempMeta.setLore(Lore);
			tempItem.setItemMeta(tempMeta);
		}
		
		ItemStack wd3 = tempItem;
		
		// Slot 0 is the top-left corner; 12, 13 and 14 are the centre three of the middle row,
		// which starts at slot 9, so 13 = 9 + 4.
		menu.setItem(0, returnItem);
		menu.setItem(12, wd1);
		menu.setItem(13, wd2);
		menu.setItem(14, wd3);
		
		player.openInventory(menu);
	}
}
