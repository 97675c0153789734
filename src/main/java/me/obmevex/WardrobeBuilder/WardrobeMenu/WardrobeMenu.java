/*
 * Builds and opens a 54-slot view of one saved wardrobe, rebuilding each armour piece from the
 * player's data under "Wardrobes.<player name>.Wardrobe<n>". The fixed controls are placed first:
 * a return arrow, a remove-wardrobe block and a put-armour chestplate, each named from the config.
 * Helmet, chestplate, leggings and boots follow in that order, each set into its slot as soon as
 * it is built. A stored piece is recreated from its numeric ID and data value, then given its
 * saved name, leather colour and enchant glow. A missing piece becomes a barrier named with the
 * config's "No-<piece>" text.
 */
package me.obmevex.WardrobeBuilder.WardrobeMenu;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class WardrobeMenu extends JavaPlugin implements Listener {
	/**
	 * The wardrobe number goes straight into the title and the data path, so 2 gives the title
	 * "Wardrobe 2" and the key "...Wardrobe2"; nothing here limits it to 1 to 3.
	 */
	public static void openMenu(Player player, int wardrobe, YamlConfiguration config, YamlConfiguration data){
		
	Inventory menu = Bukkit.createInventory(null, 54, "Wardrobe " + wardrobe);
	
	ItemStack Return = new ItemStack(Material.ARROW, 1);
	ItemMeta returnMeta = Return.getItemMeta();
	returnMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', config.getString("Item.Return")));
	Return.setItemMeta(returnMeta);
	menu.setItem(0, Return);
	
	// The remove and put controls sit either side of the bottom row's centre: that row starts at
	// slot 45, giving 45 + 3 = 48 and 45 + 5 = 50.
	ItemStack remove = new ItemStack(Material.REDSTONE_BLOCK, 1);
	ItemMeta removeMeta = remove.getItemMeta();
	removeMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', config.getString("Item.Remove-Wardrobe")));
	remove.setItemMeta(removeMeta);
	menu.setItem(48, remove);
	
	ItemStack put = new ItemStack(Material.DIAMOND_CHESTPLATE, 1);
	ItemMeta putMeta = put.getItemMeta();
	putMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', config.getString("Item.Put-Armor")));
	put.setItemMeta(putMeta);
	menu.setItem(50, put);
	
	// A single barrier stack and its meta are shared by all four missing-piece branches, each of
	// which renames them just before placing the stack.
	ItemStack empty = new ItemStack(Material.BARRIER, 1);
	ItemMeta emptyMeta = empty.getItemMeta();
	
	// For wardrobe 2 this is "Wardrobes.<name>.Wardrobe2", and each piece adds a suffix such as
	// ".Helmet.ID" or ".Boots.Color".
	String path = "Wardrobes." + player.getName() + ".Wardrobe" + wardrobe;
	
	ItemStack item;
	
	if(data.getString(path + ".Helmet") != null){
		// getInt returns 0 for a missing ID or Data key, and the data value is narrowed to short
		// because the ItemStack constructor takes it that way.
		item = new ItemStack(data.getInt(path + ".Helmet.ID"), 1, (short) data.getInt(path + ".Helmet.Data"));
		// Player head: skull item (397) with data value 3
		if (item.getTypeId() == 397 && item.getDurability() == 3) {
			// A player head's Name and Owner are set only when saved, and the owner is set
			// with its colour codes stripped.
			SkullMeta Meta = (SkullMeta) item.getItemMeta();
			if(data.getString(path + ".Helmet.Name") != null){
				Meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', data.getString(path + ".Helmet.Name")));
			}
			if(data.getString(path + ".Helmet.Owner") != null){
				Meta.setOwner(ChatColor.stripColor(ChatColor.translateAlternateColorCodes('&', data.getString(path + ".Helmet.Owner"))));
			}
			// A head gets its saved name and owner but never reads the Enchanted flag or a colour,
			// unlike the other helmet branches.
			item.setItemMeta(Meta);
		}
		else {
			// Only a leather helmet's meta is cast to LeatherArmorMeta; every other helmet goes
			// through plain ItemMeta, because the cast only holds for leather items.
			if(item.getType() == Material.LEATHER_HELMET){
				LeatherArmorMeta Meta = (LeatherArmorMeta)item.getItemMeta();
				Meta.setColor(data.getColor(path + ".Helmet.Color"));
				if(data.getString(path + ".Helmet.Name") != null){
					Meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', data.getString(path + ".Helmet.Name")));
				}
				// Only a true/false flag is stored, so any enchanted piece is rebuilt with
				// Protection level 1; the final true lets addEnchant ignore level limits.
				// getBoolean returns false when the key is absent.
				if(data.getBoolean(path + ".Helmet.Enchanted")){
					Meta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 1, true);
				}
				item.setItemMeta(Meta);
			}
			else {
				ItemMeta Meta = item.getItemMeta();
				if(data.getString(path + ".Helmet.Name") != null){
					Meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', data.getString(path + ".Helmet.Name")));
				}
				if(data.getBoolean(path + ".Helmet.Enchanted")){
					Meta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 1, true);
				}
				item.setItemMeta(Meta);
			}
		}
	}
	else {
		emptyMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', config.getString("Item.No-Helmet")));
		empty.setItemMeta(emptyMeta);
		item = empty;
	}
	
	// The armour forms one column: slots 4, 13, 22 and 31 are the fifth slot of rows 0 to 3, each
	// nine apart (4 + 9 = 13).
	menu.setItem(4, item);
	
	// Chestplate, leggings and boots repeat the helmet logic without the player-head case, each
	// comparing against its own leather material before casting.
	if(data.getString(path + ".Chestplate") != null){
		item = new ItemStack(data.getInt(path + ".Chestplate.ID"), 1, (short) data.getInt(path + ".Chestplate.Data"));
		if(item.getType() == Material.LEATHER_CHESTPLATE){
			LeatherArmorMeta Meta = (LeatherArmorMeta)item.getItemMeta();
			Meta.setColor(data.getColor(path + ".Chestplate.Color"));
			if(data.getString(path + ".Chestplate.Name") != null){
				Meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', data.getString(path + ".Chestplate.Name")));
			}
			if(data.getBoolean(path + ".Chestplate.Enchanted")){
				Meta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 1, true);
			}
			item.setItemMeta(Meta);
		}
		else {
			ItemMeta Meta = item.getItemMeta();
			if(data.getString(path + ".Chestplate.Name") != null){
				Meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', data.getString(path + ".Chestplate.Name")));
			}
			if(data.getBoolean(path + ".Chestplate.Enchanted")){
				Meta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 1, true);
			}
			item.setItemMeta(Meta);
		}
	}

	else {
		emptyMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', config.getString("Item.No-Chestplate")));
		empty.setItemMeta(emptyMeta);
		item = empty;
	}
	
	menu.setItem(13, item);
	
	if(data.getString(path + ".Leggings") != null){
		item = new ItemStack(data.getInt(path + ".Leggings.ID"), 1, (short) data.getInt(path + ".Leggings.Data"));
		if(item.getType() == Material.LEATHER_LEGGINGS){
			LeatherArmorMeta Meta = (LeatherArmorMeta)item.getItemMeta();
			Meta.setColor(data.getColor(path + ".Leggings.Color"));
			if(data.getString(path + ".Leggings.Name") != null){
				Meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', data.getString(path + ".Leggings.Name")));
			}
			if(data.getBoolean(path + ".Leggings.Enchanted")){
				Meta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 1, true);
			}
			item.setItemMeta(Meta);
		}
		else {
			ItemMeta Meta = item.getItemMeta();
			if(data.getString(path + ".Leggings.Name") != null){
				Meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', data.getString(path + ".Leggings.Name")));
			}
			if(data.getBoolean(path + ".Leggings.Enchanted")){
				Meta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 1, true);
			}
			item.setItemMeta(Meta);
		}
	}
	else {
		emptyMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', config.getString("Item.No-Leggings")));
		empty.setItemMeta(emptyMeta);
		item = empty;
	}
	
	menu.setItem(22, item);

	if(data.getString(path + ".Boots") != null){
		item = new ItemStack(data.getInt(path + ".Boots.ID"), 1, (short) data.getInt(path + ".Boots.Data"));
		if(item.getType() == Material.LEATHER_BOOTS){
			LeatherArmorMeta Meta = (LeatherArmorMeta)item.getItemMeta();
			Meta.setColor(data.getColor(path + ".Boots.Color"));
			if(data.getString(path + ".Boots.Name") != null){
				Meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', data.getString(path + ".Boots.Name")));
			}
			if(data.getBoolean(path + ".Boots.Enchanted")){
				Meta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 1, true);
			}
			item.setItemMeta(Meta);
		}
		else {
			ItemMeta Meta = item.getItemMeta();
			if(data.getString(path + ".Boots.Name") != null){
				Meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', data.getString(path + ".Boots.Name")));
			}
			if(data.getBoolean(path + ".Boots.Enchanted")){
				Meta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 1, true);
			}
			item.setItemMeta(Meta);
		}
	}
	else {
		emptyMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', config.getString("Item.No-Boots")));
		empty.setItemMeta(emptyMeta);
		item = empty;
	}
	menu.setItem(31, item);
	
	// The inventory is opened only after every slot has been set, so the player first sees it
	// fully filled.
	player.openInventory(menu);
	}
}
