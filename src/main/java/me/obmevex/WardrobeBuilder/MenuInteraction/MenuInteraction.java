/*
 * Turns clicks in the plugin's armor, material, wardrobe and saving menus into menu changes and
 * armor changes. Each static handler takes the click event and the configurations it needs,
 * cancels the click, ignores empty or air slots, and then acts on the slot number. The main menu
 * leads to the material, saving and wardrobe menus. The material menu equips a chosen piece. The
 * wardrobe menus read, write and delete the section "Wardrobes.<player>.Wardrobe<n>" and save it
 * to the given file. The only state the handlers change is the player's four armor slots and the
 * wardrobes configuration passed in.
 */
package me.obmevex.WardrobeBuilder.MenuInteraction;

import java.io.File;
import java.io.IOException;

import me.obmevex.WardrobeBuilder.ArmorMaterial.ArmorMaterial;
import me.obmevex.WardrobeBuilder.ArmorMenu.ArmorMenu;
import me.obmevex.WardrobeBuilder.SavingMenu.Saving;
import me.obmevex.WardrobeBuilder.SavingMenu.Wardrobes;
import me.obmevex.WardrobeBuilder.WardrobeMenu.WardrobeMenu;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Declares only static handlers, so every piece of data arrives through parameters and nothing is
 * kept between clicks.
 */
public class MenuInteraction extends JavaPlugin implements Listener {

	/**
	 * Handles the main armor menu. Slot 0 closes the menu. Slots 4, 13, 22 and 31 open the
	 * material menu for helmet, chestplate, leggings or boots and pass on the clicked item. Slot
	 * 50 saves, slot 8 lists the wardrobes and slot 48 strips all armor. Any other slot only stays
	 * cancelled.
	 */
	public static void Menu(InventoryClickEvent event, YamlConfiguration messages, YamlConfiguration wardrobes, FileConfiguration config) {
		Player player = (Player) event.getWhoClicked();
		// Cancelling before any return means a click never moves an item, even on the empty-slot
		// path; the later repeat calls change nothing.
		event.setCancelled(true);

		// After this check getCurrentItem is non-null for every branch below.
		if (event.getCurrentItem() == null || event.getCurrentItem().getType() == Material.AIR) {
			return;
		}
		if (event.getSlot() == 0) {
			event.setCancelled(true);
			player.closeInventory();
		}
		else if (event.getSlot() == 4) {
			event.setCancelled(true);
			player.closeInventory();
			ArmorMaterial.openMenu(player, "Helmet", event.getCurrentItem(), messages, wardrobes);
		}
		else if (event.getSlot() == 13) {
			event.setCancelled(true);
			player.closeInventory();
			ArmorMaterial.openMenu(player, "Chestplate", event.getCurrentItem(), messages, wardrobes);
		}
		else if (event.getSlot() == 22) {
			event.setCancelled(true);
			player.closeInventory();
			ArmorMaterial.openMenu(player, "Leggings", event.getCurrentItem(), messages, wardrobes);
		}
		else if (event.getSlot() == 31) {
			event.setCancelled(true);
			player.closeInventory();
			ArmorMaterial.openMenu(player, "Boots", event.getCurrentItem(), messages, wardrobes);
		}
		else if (event.getSlot() == 50) {
			// With all four armor slots empty there is nothing to save. The reply joins the config
			// "Prefix" and the message text, each with '&' colour codes translated, separated by a
			// space.
			if (player.getInventory().getHelmet() == null && player.getInventory().getChestplate() == null && player.getInventory().getLeggings() == null && player.getInventory().getBoots() == null) {
				event.setCancelled(true);
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Prefix")) + " " + ChatColor.translateAlternateColorCodes('&', messages.getString("Message.No-Armor")));
			} else {
				event.setCancelled(true);
				Saving.openSavingMenu(player, messages, wardrobes);
			}
		}
		else if (event.getSlot() == 8) {
			event.setCancelled(true);
			Wardrobes.openWardrobeMenu(player, messages, wardrobes);
		}
		else if (event.getSlot() == 48) {
			event.setCancelled(true);
			// All four slots are cleared before ArmorMenu reopens, so the rebuilt menu shows the
			// emptied state.
			player.getInventory().setHelmet(null);
			player.getInventory().setChestplate(null);
			player.getInventory().setLeggings(null);
			player.getInventory().setBoots(null);
			ArmorMenu.openMenu(player, messages);
		}
		return;
	}

	/**
	 * Handles the material menu. Its inventory title ("Helmet", "Chestplate", "Leggings" or
	 * "Boots") tells which armor slot to change. Slot 0 goes back, slot 49 removes the piece, and
	 * slots 48 and 50 only send the Premium-Version message. Any other slot tries to equip the
	 * clicked item.
	 */
	public static void MaterialMenu(InventoryClickEvent event, YamlConfiguration messages, YamlConfiguration wardrobes, FileConfiguration config) {
		Player player = (Player) event.getWhoClicked();
		event.setCancelled(true);

		if (event.getCurrentItem() == null || event.getCurrentItem().getType() == Material.AIR) {
			return;
		}
		if (event.getSlot() == 0) {
			event.setCancelled(true);
			ArmorMenu.openMenu(player, messages);
		}
		else if (event.getSlot() == 49) {
			// Titles are compared exactly, and the four checks are independent ifs. A title that
			// matches none of them leaves the click cancelled with no other effect.
			if (event.getInventory().getName().equals("Helmet")) {
				player.getInventory().setHelmet(null);
				// A barrier item is passed as the current piece once it is removed; the wardrobe
				// handlers below likewise read a barrier as an empty slot.
				ArmorMaterial.openMenu(player, "Helmet", new ItemStack(Material.BARRIER, 1), messages, wardrobes);
			}
			if (event.getInventory().getName().equals("Chestplate")) {
				player.getInventory().setChestplate(null);
				ArmorMaterial.openMenu(player, "Chestplate", new ItemStack(Material.BARRIER, 1), messages, wardrobes);
			}
			if (event.getInventory().getName().equals("Leggings")) {
				player.getInventory().setLeggings(null);
				ArmorMaterial.openMenu(player, "Leggings", new ItemStack(Material.BARRIER, 1), messages, wardrobes);
			}
			if (event.getInventory().getName().equals("Boots")) {
				player.getInventory().setBoots(null);
				ArmorMaterial.openMenu(player, "Boots", new ItemStack(Material.BARRIER, 1), messages, wardrobes);
			}
			event.setCancelled(true);
		}
		else if (event.getSlot() == 48) {
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Prefix")) + " " + ChatColor.translateAlternateColorCodes('&', messages.getString("Message.Premium-Version")));
		}
		else if (event.getSlot() == 50) {
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Prefix")) + " " + ChatColor.translateAlternateColorCodes('&', messages.getString("Message.Premium-Version")));
		}
		else if (event.getSlot() == 31 || event.getSlot() == 50) {
			event.setCancelled(true);
		}
		else {
			if (event.getInventory().getName().equals("Helmet")) {
				// The permission is built from the clicked item's type. For example, clicking a
				// DIAMOND_HELMET checks "WardrobeBuilder.Material.DIAMOND_HELMET"; without it only
				// the No-permission message is sent.
				if (player.hasPermission("WardrobeBuilder.Material." + event.getCurrentItem().getType())) {
					player.getInventory().setHelmet(event.getCurrentItem());
					// The menu reopens with a new ItemStack made from the now-equipped helmet, so
					// it shows the piece just chosen.
					ArmorMaterial.openMenu(player, "Helmet", new ItemStack(player.getInventory().getHelmet()), messages, wardrobes);
				} else {
					event.setCancelled(true);
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Prefix")) + " " + ChatColor.translateAlternateColorCodes('&', messages.getString("Message.No-permission")));
				}
			}
			if (event.getInventory().getName().equals("Chestplate")) {
				if (player.hasPermission("WardrobeBuilder.Material." + event.getCurrentItem().getType())) {
					player.getInventory().setChestplate(event.getCurrentItem());
					ArmorMaterial.openMenu(player, "Chestplate", new ItemStack(player.getInventory().getChestplate()), messages, wardrobes);
				} else {
					event.setCancelled(true);
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Prefix")) + " " + ChatColor.translateAlternateColorCodes('&', messages.getString("Message.No-permission")));
				}
			}
			if (event.getInventory().getName().equals("Leggings")) {
				if (player.hasPermission("WardrobeBuilder.Material." + event.getCurrentItem().getType())) {
					player.getInventory().setLeggings(event.getCurrentItem());
					ArmorMaterial.openMenu(player, "Leggings", new ItemStack(player.getInventory().getLeggings()), messages, wardrobes);
				} else {
					event.setCancelled(true);
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Prefix")) + " " + ChatColor.translateAlternateColorCodes('&', messages.getString("Message.No-permission")));
				}
			}
			if (event.getInventory().getName().equals("Boots")) {
				if (player.hasPermission("WardrobeBuilder.Material." + event.getCurrentItem().getType())) {
					player.getInventory().setBoots(event.getCurrentItem());
					ArmorMaterial.openMenu(player, "Boots", new ItemStack(player.getInventory().getBoots()), messages, wardrobes);
				} else {
					event.setCancelled(true);
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Prefix")) + " " + ChatColor.translateAlternateColorCodes('&', messages.getString("Message.No-permission")));
				}
			}
			// The click stays cancelled, so the clicked item is never picked up from the menu; the
			// armor slot is set from it directly.
			event.setCancelled(true);
		}
		return;
	}

	/**
	 * Handles the wardrobe list. Slot 0 returns to the armor menu and barrier items do nothing.
	 * Otherwise the clicked slot picks the wardrobe to open.
	 */
	public static void WardrobeSelectionMenu(InventoryClickEvent event, YamlConfiguration messages, YamlConfiguration wardrobes) {
		Player player = (Player) event.getWhoClicked();
		event.setCancelled(true);

		if (event.getCurrentItem() == null || event.getCurrentItem().getType() == Material.AIR) {
			return;
		}
		if (event.getSlot() == 0) {
			event.setCancelled(true);
			ArmorMenu.openMenu(player, messages);
		}
		else if (event.getCurrentItem().getType() == Material.BARRIER) {
			event.setCancelled(true);
		} else {
			event.setCancelled(true);

			// Slots 12, 13 and 14 map to wardrobes 1, 2 and 3; for example, a click on slot 13
			// opens wardrobe 2.
			int wardrobeNumber = 0;

			if (event.getSlot() == 12) {
				wardrobeNumber = 1;
			}
			if (event.getSlot() == 13) {
				wardrobeNumber = 2;
			}
			if (event.getSlot() == 14) {
				wardrobeNumber = 3;
			}
			WardrobeMenu.openMenu(player, wardrobeNumber, messages, wardrobes);
		}
		return;
	}

	/**
	 * Handles one opened wardrobe. Slot 50 puts its pieces on the player, slot 48 deletes it from
	 * the file and slot 0 goes back to the list. The number is read from the menu's own title.
	 */
	public static void WardrobeMenu(InventoryClickEvent event, YamlConfiguration messages, YamlConfiguration wardrobes, File file, FileConfiguration config) {
		Player player = (Player) event.getWhoClicked();
		event.setCancelled(true);

		if (event.getCurrentItem() == null || event.getCurrentItem().getType() == Material.AIR) {
			return;
		}

		// The title must be "Wardrobe " followed by digits, or parseInt throws
		// NumberFormatException. For example, "Wardrobe 2" gives 2 and the path
		// "Wardrobes.<player>.Wardrobe2".
		Integer wardrobeNumber = Integer.parseInt(event.getInventory().getName().replace("Wardrobe ", ""));
		String path = "Wardrobes." + player.getName() + ".Wardrobe" + wardrobeNumber;

		// Slots 4, 13, 22 and 31 hold the helmet, chestplate, leggings and boots, the same column
		// as the armor menu.
		if (event.getSlot() == 50) {
			event.setCancelled(true);
			// A barrier in a piece's slot means nothing was saved for that piece, so the player's
			// slot is cleared instead.
			if (event.getInventory().getItem(4).getType() != Material.BARRIER) {
				player.getInventory().setHelmet(event.getInventory().getItem(4));
			} else {
				player.getInventory().setHelmet(null);
			}
			if (event.getInventory().getItem(13).getType() != Material.BARRIER) {
				player.getInventory().setChestplate(event.getInventory().getItem(13));
			} else {
				player.getInventory().setChestplate(null);
			}
			if (event.getInventory().getItem(22).getType() != Material.BARRIER) {
				player.getInventory().setLeggings(event.getInventory().getItem(22));
			} else {
				player.getInventory().setLeggings(null);
			}
			if (event.getInventory().getItem(31).getType() != Material.BARRIER) {
				player.getInventory().setBoots(event.getInventory().getItem(31));
			} else {
				player.getInventory().setBoots(null);
			}
			ArmorMenu.openMenu(player, messages);
			// The confirmation is sent after ArmorMenu reopens and shows the new armor.
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Prefix")) + " " + ChatColor.GREEN + ChatColor.translateAlternateColorCodes('&', messages.getString("Message.Armor-set")));
		}
		else if (event.getSlot() == 48) {
			// Setting the path to null removes the saved wardrobe section for this player and
			// number, and the file is written at once, as after a save.
			wardrobes.set(path, null);
			// A failed write is only printed; the in-memory configuration has already lost the
			// wardrobe.
			try {
				wardrobes.save(file);
			} catch (IOException ex) {
				ex.printStackTrace();
			}
			Wardrobes.openWardrobeMenu(player, messages, wardrobes);
			// The wardrobe number is appended after the message text, for example "... 2".
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Prefix")) + " " + ChatColor.translateAlternateColorCodes('&', messages.getString("Message.Removed-saved-armor")) + wardrobeNumber);
		}
		else if (event.getSlot() == 0) {
			Wardrobes.openWardrobeMenu(player, messages, wardrobes);
		}
		return;
	}

	/**
	 * Saves the player's worn armor into the wardrobe picked by slot 12, 13 or 14 (wardrobes 1 to
	 * 3). A click on slot 0 only returns to the armor menu. The suppression covers getTypeId,
	 * which is deprecated in Bukkit.
	 */
	@SuppressWarnings("deprecation")
	public static void SavingMenu(InventoryClickEvent event, YamlConfiguration messages, YamlConfiguration wardrobes, File file) {
		Player player = (Player) event.getWhoClicked();
		event.setCancelled(true);

		if (event.getCurrentItem() == null || event.getCurrentItem().getType() == Material.AIR) {
			return;
		}
		if (event.getSlot() != 0) {
			event.setCancelled(true);

			Integer wardrobeNumber = 0;

			if (event.getSlot() == 12) {
				wardrobeNumber = 1;
			}
			if (event.getSlot() == 13) {
				wardrobeNumber = 2;
			}
			if (event.getSlot() == 14) {
				wardrobeNumber = 3;
			}

			String path = "Wardrobes." + player.getName() + ".Wardrobe" + wardrobeNumber;

			// Clearing the section first means a piece that is not worn now leaves no older entry
			// at the same path.
			wardrobes.set(path, null);

			ItemStack helmet = player.getInventory().getHelmet();

			if (player.getInventory().getHelmet() != null) {
				// Each worn piece is stored as Name, ID and Data keys. For example, a helmet gives
				// path + ".Helmet.Name", ".Helmet.ID" and ".Helmet.Data".
				wardrobes.set(path + ".Helmet.Name", helmet.getItemMeta().getDisplayName());
				wardrobes.set(path + ".Helmet.ID", helmet.getTypeId());
				wardrobes.set(path + ".Helmet.Data", helmet.getDurability());
				// Player heads (skull item 397, data 3) also keep their owner
				if (helmet.getTypeId() == 397 && helmet.getDurability() == 3) {
					wardrobes.set(path + ".Helmet.Owner", ((SkullMeta) helmet.getItemMeta()).getOwner());
				}
			}

			// Chestplate, leggings and boots store the same three keys as the helmet, with no
			// owner entry.
			if (player.getInventory().getChestplate() != null) {
				wardrobes.set(path + ".Chestplate.Name", player.getInventory().getChestplate().getItemMeta().getDisplayName());
				wardrobes.set(path + ".Chestplate.ID", player.getInventory().getChestplate().getTypeId());
				wardrobes.set(path + ".Chestplate.Data", player.getInventory().getChestplate().getDurability());
			}
			if (player.getInventory().getLeggings() != null) {
				wardrobes.set(path + ".Leggings.Name", player.getInventory().getLeggings().getItemMeta().getDisplayName());
				wardrobes.set(path + ".Leggings.ID", player.getInventory().getLeggings().getTypeId());
				wardrobes.set(path + ".Leggings.Data", player.getInventory().getLeggings().getDurability());
			}
			if (player.getInventory().getBoots() != null) {
				wardrobes.set(path + ".Boots.Name", player.getInventory().getBoots().getItemMeta().getDisplayName());
				wardrobes.set(path + ".Boots.ID", player.getInventory().getBoots().getTypeId());
				wardrobes.set(path + ".Boots.Data", player.getInventory().getBoots().getDurability());
			}

			try {
				// The file is written once, after all four pieces are set; an IOException is only
				// printed.
				wardrobes.save(file);
			} catch (IOException ex) {
				ex.printStackTrace();
			}

			// The saving menu is closed before ArmorMenu opens again.
			player.closeInventory();
			ArmorMenu.openMenu(player, messages);
		}
		else {
			player.closeInventory();
			ArmorMenu.openMenu(player, messages);
		}
		return;
	}
}
