/*
 * Runs a Bukkit plugin that keeps two YAML files beside its config: Lang.yml, with chat messages
 * and item labels, and Wardrobes.yml, with saved wardrobes. On enable it writes config.yml with
 * its defaults, creates both YAML files if absent, loads them, adds any missing text keys and
 * saves. It answers the WardrobeBuilder command with a GUI opener, a reload and a help listing. It
 * sends inventory clicks to MenuInteraction by inventory title. The messages and wardrobes objects
 * are the shared in-memory state that commands and menu handlers use, and loadFailed controls
 * whether saveYamls may write them.
 */
package me.obmevex.WardrobeBuilder;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import me.obmevex.WardrobeBuilder.ArmorMenu.ArmorMenu;
import me.obmevex.WardrobeBuilder.MenuInteraction.MenuInteraction;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	// Get the configuration
	public int Slot = getConfig().getInt("Item-slot");
	public int SlotNum = getConfig().getInt("Item-slot") - 1;

	// Get the Lang file
	File langFile = new File("plugins/WardrobeBuilder/Lang.yml");
	YamlConfiguration messages = YamlConfiguration.loadConfiguration(langFile);

	// Get the Wardrobe file
	File wardrobesFile = new File("plugins/WardrobeBuilder/Wardrobes.yml");
	YamlConfiguration wardrobes = YamlConfiguration.loadConfiguration(wardrobesFile);

	/**
	 * These are key fragments: messagePrefix with "Reload" forms the path Message.Reload, a Reload
	 * entry under a Message section.
	 */
	String itemIdSuffix = ".Item-id";
	String dataValueSuffix = ".Data-value";
	String messagePrefix = "Message.";
	String itemPrefix = "Item.";
	// Set while the last loadYamls failed, so the files the owner is editing are not written over.
	boolean loadFailed;

	public void saveYamls() {
		if (loadFailed) {
			return;
		}
		// Both saves share one try, so an IOException on Lang.yml skips the save of Wardrobes.yml.
		try {
			messages.save(langFile);
			wardrobes.save(wardrobesFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void loadYamls() {
		try {
			// Any load error, including malformed YAML, is printed, and saveYamls writes neither
			// file until a load succeeds. If Lang.yml fails, Wardrobes.yml is not reloaded and
			// keeps its previous contents.
			messages.load(langFile);
			wardrobes.load(wardrobesFile);
			// Cleared only when both files load, so a single failed load blocks saves until a full
			// reload succeeds.
			loadFailed = false;
		} catch (Exception e) {
			loadFailed = true;
			e.printStackTrace();
		}
	}

	// Plugin startup logic
	public void onEnable() {
		// Load config
		getConfig().options().copyDefaults(true);
		// copyDefaults fills missing keys from the config.yml bundled with the plugin, and
		// saveConfig writes the merged result to disk so keys such as Prefix exist.
		saveConfig();

		// Register event listeners
		Bukkit.getServer().getPluginManager().registerEvents(this, this);

		try {
			// A newly created empty file loads as an empty configuration, so on first start every
			// default below is added.
			if(!langFile.exists()) {
				langFile.createNewFile();
			}

			if(!wardrobesFile.exists()) {
				wardrobesFile.createNewFile();
			}

			// If this load fails, the defaults below are still set in memory, but saveYamls will
			// not write them.
			loadYamls();

			// Ensures the saved Wardrobes.yml always has a top-level Wardrobes section, even
			// before any wardrobe is stored.
			if(!wardrobes.contains("Wardrobes")) {
				wardrobes.createSection("Wardrobes");
			}

			//Message lang
			if(!messages.contains(messagePrefix + "Armor-set")) {
				messages.set(messagePrefix + "Armor-set" , "&7The armor has been putted in your armor slots");
			}

			if(!messages.contains(messagePrefix + "Armor-removed")) {
				messages.set(messagePrefix + "Armor-removed" , "&7Your current armor has been removed");
			}

			if(!messages.contains(messagePrefix + "No-Armor")){
				messages.set(messagePrefix + "No-Armor" , "&7You don't have any armor putted, so you can't save anything");
			}

			if(!messages.contains(messagePrefix + "Empty-Wardrobe-Clicked")) {
				messages.set(messagePrefix + "Empty-Wardrobe-Clicked", "&7This wardrobe is empty, so you can get an armor from here");
			}

			if(!messages.contains(messagePrefix + "Saved-armor")) {
				messages.set(messagePrefix + "Saved-armor", "&7You saved your current in wardrobe: ");
			}

			if(!messages.contains(messagePrefix + "Removed-saved-armor")) {
				messages.set(messagePrefix + "Removed-saved-armor", "&7You removed your saved armor in wardrobe ");
			}

			if(!messages.contains(messagePrefix + "Cooldown")) {
				// The placeholder is stored literally, so the saved text contains the characters
				// {seconds}.
				messages.set(messagePrefix + "Cooldown", "&7You need to wait "+ "{seconds}" + " seconds for the cooldown");
			}

			if(!messages.contains(messagePrefix + "No-permission")) {
				messages.set(messagePrefix + "No-permission", "&7You dont have permissions to this");
			}

			if(!messages.contains(messagePrefix + "Console-denied")) {
				messages.set(messagePrefix + "Console-denied", "&7You cant use this command in Console");
			}

			if(!messages.contains(messagePrefix + "Builder-opened")) {
				messages.set(messagePrefix + "Builder-opened", "&7The builder was opened");
			}

			if(!messages.contains(messagePrefix + "Wardrobe-opened")) {
				messages.set(messagePrefix + "Wardrobe-opened", "&7The wardrobe was opened");
			}

			if(!messages.contains(messagePrefix + "Reload")) {
				messages.set(messagePrefix + "Reload", "&7Plugin was reloaded");
			}

			//Items lang
			if(!messages.contains(itemPrefix + "Remove-Armor")) {
				messages.set(itemPrefix + "Remove-Armor", "&4Remove Armor");
			}
			if(!messages.contains(itemPrefix + "Remove-Item")) {
				messages.set(itemPrefix + "Remove-Item", "&4Remove Item");
			}

			if(!messages.contains(itemPrefix + "Current-Item")) {
				messages.set(itemPrefix + "Current-Item", "&4Current Item");
			}

			if(!messages.contains(itemPrefix + "Remove-Wardrobe")) {
				messages.set(itemPrefix + "Remove-Wardrobe", "&4Remove Wardrobe");
			}

			if(!messages.contains(itemPrefix + "Put-Armor")) {
				messages.set(itemPrefix + "Put-Armor", "&2Put Armor");
			}

			if(!messages.contains(itemPrefix + "Close")) {
				messages.set(itemPrefix + "Close", "&7Close Inventory");
			}

			if(!messages.contains(itemPrefix + "Return")) {
				messages.set(itemPrefix + "Return", "&7Return");
			}

			if(!messages.contains(itemPrefix + "Enchant")) {
				messages.set(itemPrefix + "Enchant", "&3Enchant Item");
			}

			if(!messages.contains(itemPrefix + "No-Helmet")) {
				messages.set(itemPrefix + "No-Helmet", "&4No Helmet");
			}

			if(!messages.contains(itemPrefix + "No-Chestplate")) {
				messages.set(itemPrefix + "No-Chestplate", "&4No Chestplate");
			}

			if(!messages.contains(itemPrefix + "No-Leggings")) {
				messages.set(itemPrefix + "No-Leggings", "&4No Leggings");
			}

			if(!messages.contains(itemPrefix + "No-Boots")) {
				messages.set(itemPrefix + "No-Boots", "&4No Boots");
			}

			if(!messages.contains(itemPrefix + "Lore")) {
				String[] Lore = {
						"Click here to modify",
						"this item"};
				// Multi-line lores are stored as a list of strings, one entry per line.
				messages.set(itemPrefix + "Lore", Arrays.asList(Lore));
			}

			if(!messages.contains(itemPrefix + "Current-Item")) {
				messages.set(itemPrefix + "Current-Item", "&7Current Item");
			}

			if(!messages.contains(itemPrefix + "Color-Menu")){
				messages.set(itemPrefix + "Color-Menu", "&bColor Menu");
			}

			if(!messages.contains(itemPrefix + "No-Leather")){
				String[] Lore = {
					"&4This item isn't a",
					"&4leather item, so",
					"&4you can't change",
					"&4its color"};
				messages.set(itemPrefix + "No-Leather", Arrays.asList(Lore));
			}

			if(!messages.contains(itemPrefix + "Names-And-Lores")){
				messages.set(itemPrefix + "Names-And-Lores", "&2Names and Lores");
			}

			if(!messages.contains(itemPrefix + "Reset-Color")){
				messages.set(itemPrefix + "Reset-Color", "&6Reset Color");
			}

			if(!messages.contains(itemPrefix + "Wardrobes")){
				messages.set(itemPrefix + "Wardrobes", "&3Wardrobres");
			}

			if(!messages.contains(itemPrefix + "Color-Lore")){
				String[] Lore = {
						"&7Left Click - ",
						"&7Right Click - ",
						"Current Color Level: "
				};
				messages.set(itemPrefix + "Color-Lore", Lore);
			}

			if(!messages.contains(itemPrefix + "Save")){
				messages.set(itemPrefix + "Save", "&3Save Armor");
			}

			if(!messages.contains(itemPrefix + "Empty-Wardrobe")){
				messages.set(itemPrefix + "Empty-Wardrobe", "&4Empty Wardrobe");
			}

			if(!messages.contains(messagePrefix + "Premium-Version")) {
				messages.set(messagePrefix + "Premium-Version", "&4If you want to use that, you should buy my Premium Version (Comming soon)");
			}

			// One save writes back every default that was added above, if the files loaded.
			saveYamls();
		} catch (IOException ev) {
			ev.printStackTrace();
		}

		// Show load in console
		Bukkit.getServer().getLogger().info(ChatColor.stripColor(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Prefix")) + " Loaded Succesfully"));
	}

	// Plugin shutdown logic
	public void onDisable() {
		// Writes the in-memory copies over the files, so hand edits made while the server runs are
		// lost, unless they failed to load.
		saveYamls();

		// Show disable in console
		Bukkit.getServer().getLogger().info(ChatColor.stripColor(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Prefix")) + " Disabled Succesfully"));
	}

	// Command Settings
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// Only the WardrobeBuilder command is handled. Exactly one argument selects gui or reload;
		// zero or two or more arguments print the help lines.
		Player player;
		if (cmd.getName().equalsIgnoreCase("WardrobeBuilder")) {
			if (args.length == 1) {
				// A single argument other than gui or reload, such as "foo", matches neither
				// branch and gets no reply.
				if (args[0].equalsIgnoreCase("gui")) {
					// The console cannot open an inventory, so only a Player sender gets past this
					// check.
					if (sender instanceof Player) {
						player = (Player) sender;
						if (player.hasPermission("WardrobeBuilder.GUI")) {

							// The menu opens first, and the confirmation is sent after it.
							ArmorMenu.openMenu(player, messages);

							sender.sendMessage(ChatColor.translateAlternateColorCodes('&',getConfig().getString("Prefix")) + " " + ChatColor.translateAlternateColorCodes('&',messages.getString(messagePrefix + "Builder-opened")));
						}
						else {
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&',getConfig().getString("Prefix")) + " " + ChatColor.translateAlternateColorCodes('&',messages.getString(messagePrefix + "No-permission")));
						}
					} else {
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&',getConfig().getString("Prefix")) + " " + ChatColor.translateAlternateColorCodes('&',messages.getString(messagePrefix + "Console-denied")));
					}
				} else if (args[0].equalsIgnoreCase("reload")) {
					if (sender.hasPermission("WardrobeBuilder.Reload")) {
						// Reads the files from disk and writes them straight back if they loaded.
						// reloadConfig refreshes config.yml, but not Slot or SlotNum.
						loadYamls();
						saveYamls();
						// Because this runs before the message below, that message already uses
						// the Prefix from the reloaded config.yml.
						this.reloadConfig();
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Prefix")) + " " + ChatColor.translateAlternateColorCodes('&',messages.getString(messagePrefix + "Reload")));
					} else {
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&',getConfig().getString("Prefix")) + " " + ChatColor.translateAlternateColorCodes('&',messages.getString(messagePrefix + "No-permission")));
					}
				}
			}else {
				sender.sendMessage(ChatColor.DARK_BLUE + "------------------- " + ChatColor.translateAlternateColorCodes('&', getConfig().getString("Prefix")) + ChatColor.DARK_BLUE + "-------------------");
				sender.sendMessage(	"    " + ChatColor.GOLD + "/WardrobeBuilder gui" + ChatColor.GRAY + ": Open the GUI");
				sender.sendMessage(	"    " + ChatColor.GOLD + "/WardrobeBuilder reload" + ChatColor.GRAY + ": Reload the plugin");
			}
		}
		// Returning true in every path stops Bukkit from printing the command's usage text.
		return true;
	}

	@EventHandler
	public void onInventoryClickEffects(InventoryClickEvent e) {
		// Titles of the per-piece material menus, matched below without regard to case.
		String[] Items = {"Helmet","Chestplate","Leggings","Boots"};

		// Dispatch uses the inventory title, and the order matters. "Saving on..." is tested
		// before the contains check. "Wardrobe " includes a trailing space, so a title like
		// "Wardrobe 3" goes to WardrobeMenu, while "Wardrobes" does not contain it and falls
		// through to its own exact match. The contains test is case-sensitive, whereas the others
		// ignore case.
		if (e.getInventory().getName().equalsIgnoreCase("WB")) {
			// The plugin config is passed along so the handler can read the same settings that the
			// commands use.
			MenuInteraction.Menu(e, messages, wardrobes, getConfig());
		} else if (e.getInventory().getName().equalsIgnoreCase("Saving on...")) {
			// The wardrobes file is passed here, and also to WardrobeMenu, together with its
			// in-memory configuration.
			MenuInteraction.SavingMenu(e, messages, wardrobes, wardrobesFile);
		} else if (e.getInventory().getName().contains("Wardrobe ")) {
			MenuInteraction.WardrobeMenu(e, messages, wardrobes, wardrobesFile, getConfig());
		} else if (e.getInventory().getName().equalsIgnoreCase("Wardrobes")) {
			MenuInteraction.WardrobeSelectionMenu(e, messages, wardrobes);
		}else {
			// A title such as "helmet" matches "Helmet" and calls MaterialMenu once before
			// returning. A title that matches none of these names is ignored.
			for(String item : Items) {
				if(e.getInventory().getName().equalsIgnoreCase(item)) {
					MenuInteraction.MaterialMenu(e, messages, wardrobes, getConfig());
					return;
				}
			}
		}
	}
}
