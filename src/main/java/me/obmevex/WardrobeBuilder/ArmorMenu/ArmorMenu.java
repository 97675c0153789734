/*
 * Builds and opens the main wardrobe menu, a 54-slot inventory titled WB, showing the armor the
 * player is wearing. Fixed controls take the top corners and the bottom row: close at slot 0,
 * wardrobes at 8, remove at 48 and save at 50. The four equipment slots are read in the order
 * helmet, chestplate, leggings, boots and placed at slots 4, 13, 22 and 31. Each step is nine
 * slots, which puts every piece one row below the last in the middle column. Every displayed
 * piece, worn or placeholder, carries the same configured lore.
 */
package me.obmevex.WardrobeBuilder.ArmorMenu;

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

public class ArmorMenu extends JavaPlugin implements Listener {
	
	@SuppressWarnings("deprecation")
	public static void openMenu(Player player, YamlConfiguration config){
		Inventory Menu = Bukkit.createInventory(null, 54, "WB");
		ItemStack Close = new ItemStack(Material.ARROW, 1);
		ItemMeta CloseItemMeta = Close.getItemMeta();
		CloseItemMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', config.getString("Item.Close")));
		Close.setItemMeta(CloseItemMeta);
		ItemStack Remove = new ItemStack(Material.REDSTONE_BLOCK, 1);
		ItemMeta RemoveItemMeta = Remove.getItemMeta();
		RemoveItemMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', config.getString("Item.Remove-Armor")));
		Remove.setItemMeta(RemoveItemMeta);
		ItemStack Wardrobes = new ItemStack(Material.ENCHANTED_BOOK, 1);
		ItemMeta WardrobesItemMeta = Wardrobes.getItemMeta();
		WardrobesItemMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', config.getString("Item.Wardrobes")));
		Wardrobes.setItemMeta(WardrobesItemMeta);
		ItemStack NamesAndLore = new ItemStack(Material.BOOK_AND_QUILL, 1);
		ItemMeta NamesAndLoreItemMeta = NamesAndLore.getItemMeta();
		NamesAndLoreItemMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', config.getString("Item.Names-And-Lores")));
		NamesAndLore.setItemMeta(NamesAndLoreItemMeta);
		
		ItemStack Paper = new ItemStack(Material.PAPER, 1);
		ItemMeta PaperItemMeta = Paper.getItemMeta();
		PaperItemMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', config.getString("Item.Save")));
		Paper.setItemMeta(PaperItemMeta);

		
		Menu.setItem(50, Paper);
		Menu.setItem(48, Remove);
		Menu.setItem(0, Close);
		Menu.setItem(8, Wardrobes);
		
		// Lore lines are translated once here and attached to all four displayed pieces.
		List<String> LoreActualArmor = new ArrayList<String>();
		for(String buffer : config.getStringList("Item.Lore")){
			LoreActualArmor.add(ChatColor.translateAlternateColorCodes('&', buffer));
		}
		
		// A single barrier stack and meta serve every empty equipment slot; the display name is
		// rewritten before each use so each placeholder shows its own No-Helmet, No-Chestplate,
		// No-Leggings or No-Boots text.
		ItemStack Barrier = new ItemStack(Material.BARRIER, 1);
		ItemMeta ItemMeta = Barrier.getItemMeta();		
		ItemStack ActualArmor;
		// A worn piece is copied into a new stack, and the lore is applied to that new stack
		// rather than set back on the worn item.
		if(player.getInventory().getHelmet() != null){
			ActualArmor = new ItemStack(player.getInventory().getHelmet());
			ItemMeta ActualArmorItemMeta = player.getInventory().getHelmet().getItemMeta();
			ActualArmorItemMeta.setLore(LoreActualArmor);
			ActualArmor.setItemMeta(ActualArmorItemMeta);
		} else {
			ItemMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', config.getString("Item.No-Helmet")));
			ItemMeta.setLore(LoreActualArmor);
			Barrier.setItemMeta(ItemMeta);
			ActualArmor = Barrier;
		}
		// Slot 4 is the middle of the top row.
		Menu.setItem(4, ActualArmor);

		// Chestplate follows the same pattern and is shown one row down at slot 13.
		if(player.getInventory().getChestplate() != null){
			ActualArmor = new ItemStack(player.getInventory().getChestplate());
			ItemMeta ActualArmorItemMeta = player.getInventory().getChestplate().getItemMeta();
			ActualArmorItemMeta.setLore(LoreActualArmor);
			ActualArmor.setItemMeta(ActualArmorItemMeta);
		} else {
			ItemMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', config.getString("Item.No-Chestplate")));
			ItemMeta.setLore(LoreActualArmor);
			Barrier.setItemMeta(ItemMeta);
			ActualArmor = Barrier;
		}
		Menu.setItem(13, ActualArmor);

		// Leggings go to slot 22, the third row's middle.
		if(player.getInventory().getLeggings() != null){
			ActualArmor = new ItemStack(player.getInventory().getLeggings());
			ItemMeta ActualArmorItemMeta = player.getInventory().getLeggings().getItemMeta();
			ActualArmorItemMeta.setLore(LoreActualArmor);
			ActualArmor.setItemMeta(ActualArmorItemMeta);
		} else {
			ItemMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', config.getString("Item.No-Leggings")));
			ItemMeta.setLore(LoreActualArmor);
			Barrier.setItemMeta(ItemMeta);
			ActualArmor = Barrier;
		}
		Menu.setItem(22, ActualArmor);
		
		// Boots go to slot 31, the fourth row's middle.
		if(player.getInventory().getBoots() != null){
			ActualArmor = new ItemStack(player.getInventory().getBoots());
			ItemMeta ActualArmorItemMeta = player.getInventory().getBoots().getItemMeta();
			ActualArmorItemMeta.setLore(LoreActualArmor);
			ActualArmor.setItemMeta(ActualArmorItemMeta);
		} else {
			ItemMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', config.getString("Item.No-Boots")));
			ItemMeta.setLore(LoreActualArmor);
			Barrier.setItemMeta(ItemMeta);
			ActualArmor = Barrier;
		}
		Menu.setItem(31, ActualArmor);
		// The menu is opened only after all four armor slots and the controls are filled.
		player.openInventory(Menu);
	}
}
