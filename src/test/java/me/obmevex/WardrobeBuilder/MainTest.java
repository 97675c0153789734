/*
 * Drives the WardrobeBuilder plug-in end to end through StandInServer. Each test wipes the plugins
 * folder, loads the plug-in with a fresh output buffer, and then feeds text lines through type:
 * commands, "perm" grants and "click N" on the open menu. type returns everything those lines
 * printed. Assertions then read the open menu through open, the four armor slots through armor,
 * and the YAML files under plugins/WardrobeBuilder through file. delete must run before restart,
 * because enabling the plug-in writes its files and the enable test expects freshly written
 * defaults.
 */
package me.obmevex.WardrobeBuilder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.StandInServer;

/** Each test starts the plug-in on the stand-in server, in a fresh plugins/ folder, and types lines as a user would. */
class MainTest {
	/**
	 * This is the default Prefix "&8[&3WardrobeBuilder&8]" with each & before a code turned into
	 * the section sign, plus the space before the message; a hand edit of Prefix changes it, as
	 * reloadReadsHandEditsOfEveryFile shows.
	 */
	private static final String PREFIX = "\u00A78[\u00A73WardrobeBuilder\u00A78] ";
	/**
	 * The path is relative to the working directory and matches the folder JavaPlugin builds from
	 * the plugin name, so the tests read the same files the plug-in writes.
	 */
	private final File folder = new File("plugins/WardrobeBuilder");
	/**
	 * Replaced on each restart and reset by type, so each type call returns only its own output.
	 */
	private ByteArrayOutputStream output;
	/**
	 * Replaced by restart, so a test that stops and restarts goes on talking to the new instance.
	 */
	private StandInServer server;

	@BeforeEach
	void start() throws Exception {
		// Removes the whole plugins folder, not only this plug-in's, so no file from an earlier
		// test carries over.
		delete(new File("plugins"));
		restart();
	}

	private void restart() throws ReflectiveOperationException {
		output = new ByteArrayOutputStream();
		// The player is named Steve, which becomes the key under Wardrobes in Wardrobes.yml; the
		// stream flushes on each write and uses UTF-8, so section signs read back intact.
		server = new StandInServer("Steve", new PrintStream(output, true, StandardCharsets.UTF_8));
		server.load(getClass().getClassLoader());
	}

	/**
	 * Works depth-first, because File.delete removes a folder only once it is empty; listFiles
	 * gives null for a plain file or a missing path, and the empty array then makes the loop do
	 * nothing.
	 */
	private static void delete(File file) {
		File[] children = file.listFiles();
		for (File child : children == null ? new File[0] : children) {
			delete(child);
		}
		file.delete();
	}

	/** Carries out the lines and gives all they printed. */
	private String type(String... lines) {
		// Drops what earlier steps printed, the enable log included.
		output.reset();
		for (String line : lines) {
			server.line(line);
		}
		return output.toString(StandardCharsets.UTF_8);
	}

	/**
	 * Read afresh on each call, so after a click it shows whichever menu is open then; the tests
	 * expect null when none is open.
	 */
	private Inventory open() {
		return server.player.getOpenInventory();
	}

	private PlayerInventory armor() {
		return server.player.getInventory();
	}

	/**
	 * Reads from disk each time, so it sees the plug-in's last save; a missing or broken file
	 * gives an empty configuration rather than an error.
	 */
	private YamlConfiguration file(String name) {
		return YamlConfiguration.loadConfiguration(new File(folder, name));
	}

	/**
	 * Rewrites one path and keeps the rest of the file, which gives the same effect as a hand edit
	 * between steps.
	 */
	private void edit(String name, String path, Object value) throws IOException {
		YamlConfiguration config = file(name);
		config.set(path, value);
		config.save(new File(folder, name));
	}

	/**
	 * Each call sets all four slots, and null empties a slot, so wear(IRON_HELMET, null, null,
	 * null) leaves only a helmet on.
	 */
	private void wear(Material helmet, Material chestplate, Material leggings, Material boots) {
		armor().setHelmet(helmet == null ? null : new ItemStack(helmet, 1));
		armor().setChestplate(chestplate == null ? null : new ItemStack(chestplate, 1));
		armor().setLeggings(leggings == null ? null : new ItemStack(leggings, 1));
		armor().setBoots(boots == null ? null : new ItemStack(boots, 1));
	}

	/**
	 * An empty slot fails here with a NullPointerException rather than an assertion message; a
	 * null name means the item has no display name of its own.
	 */
	private void assertSlot(int slot, Material type, String name) {
		assertEquals(type, open().getItem(slot).getType(), "slot " + slot);
		assertEquals(name, open().getItem(slot).getItemMeta().getDisplayName(), "slot " + slot);
	}

	@Test
	void enableWritesTheFilesAndLogs() {
		// Reads the log written during loading, which start did not reset.
		assertTrue(output.toString(StandardCharsets.UTF_8).contains("[INFO] [WardrobeBuilder] Loaded Succesfully"));
		assertEquals("&8[&3WardrobeBuilder&8]", file("config.yml").getString("Prefix"));
		assertEquals(1, file("config.yml").getInt("Item-slot"));
		YamlConfiguration lang = file("Lang.yml");
		// Counts the keys under Message and Item, so adding or dropping a default text changes
		// these 13 and 21.
		assertEquals(13, ((Map<?, ?>) lang.get("Message")).size());
		assertEquals(21, ((Map<?, ?>) lang.get("Item")).size());
		assertEquals("&7The builder was opened", lang.getString("Message.Builder-opened"));
		assertTrue(file("Wardrobes.yml").contains("Wardrobes"));
	}

	@Test
	void disableWritesTheFilesAndLogs() {
		// Deleting the two files first shows that the disable step writes them out, and that they
		// are not left over from enabling.
		new File(folder, "Lang.yml").delete();
		new File(folder, "Wardrobes.yml").delete();
		output.reset();
		server.stop();
		assertTrue(output.toString(StandardCharsets.UTF_8).contains("[INFO] [WardrobeBuilder] Disabled Succesfully"));
		assertEquals("&7Plugin was reloaded", file("Lang.yml").getString("Message.Reload"));
		assertTrue(file("Wardrobes.yml").contains("Wardrobes"));
	}

	@Test
	void helpWithoutArguments() {
		String said = type("/WardrobeBuilder");
		assertTrue(said.contains("\u00A76/WardrobeBuilder gui\u00A77: Open the GUI"));
		assertTrue(said.contains("\u00A76/WardrobeBuilder reload\u00A77: Reload the plugin"));
	}

	@Test
	void guiOpensTheBuilder() {
		armor().setChestplate(new ItemStack(Material.IRON_CHESTPLATE, 1));
		// The perm line grants the node first; without it the command prints the denied message,
		// as permissionsAndConsoleAreChecked shows.
		String said = type("perm WardrobeBuilder.GUI", "/WardrobeBuilder gui");
		assertTrue(said.contains(PREFIX + "\u00A77The builder was opened"));
		assertEquals("WB", open().getName());
		assertEquals(54, open().getSize());
		assertSlot(0, Material.ARROW, "\u00A77Close Inventory");
		assertSlot(8, Material.ENCHANTED_BOOK, "\u00A73Wardrobres");
		assertSlot(48, Material.REDSTONE_BLOCK, "\u00A74Remove Armor");
		assertSlot(50, Material.PAPER, "\u00A73Save Armor");
		assertSlot(4, Material.BARRIER, "\u00A74No Helmet");
		assertSlot(13, Material.IRON_CHESTPLATE, null);
		assertSlot(31, Material.BARRIER, "\u00A74No Boots");
		// The Item.Lore lines show from the first start on, on worn pieces and barriers alike.
		assertEquals(Arrays.asList("Click here to modify", "this item"), open().getItem(13).getItemMeta().getLore());
		assertEquals(Arrays.asList("Click here to modify", "this item"), open().getItem(4).getItemMeta().getLore());
	}

	@Test
	void reloadReadsHandEditsOfEveryFile() throws IOException {
		edit("Lang.yml", "Message.Reload", "&7Read again");
		edit("config.yml", "Prefix", "&2[WB]");
		// Wardrobe3 is opened below by clicking 8, then 14; id 314 is GOLD_HELMET in Material, and
		// Enchanted true gives the helmet an enchantment.
		edit("Wardrobes.yml", "Wardrobes.Steve.Wardrobe3.Helmet", Map.of("ID", 314, "Data", 0, "Name", "&6Crown", "Enchanted", true));
		// Typed without a slash, the line runs as the console, which may reload but may not open
		// the gui.
		assertTrue(type("WardrobeBuilder reload").contains("\u00A72[WB] \u00A77Read again"));
		type("perm WardrobeBuilder.GUI", "/WardrobeBuilder gui", "click 8", "click 14");
		assertEquals("Wardrobe 3", open().getName());
		assertSlot(4, Material.GOLD_HELMET, "\u00A76Crown");
		assertTrue(open().getItem(4).getItemMeta().hasEnchants());
		// An edit with a YAML mistake is not read, and neither the reload nor the stop writes over it.
		File lang = new File(folder, "Lang.yml");
		// An unclosed flow list makes SnakeYAML fail to parse the file, so loadConfiguration
		// prints the error and returns an empty configuration.
		Files.writeString(lang.toPath(), "Message: [oops");
		type("WardrobeBuilder reload");
		server.stop();
		assertEquals("Message: [oops", Files.readString(lang.toPath()));
	}

	@Test
	void builderMenuButtons() {
		wear(Material.IRON_HELMET, Material.IRON_CHESTPLATE, Material.IRON_LEGGINGS, Material.IRON_BOOTS);
		// Slot 22 is the leggings piece in the builder, so its menu opens titled Leggings; click 0
		// there goes back, and click 48 on the builder takes off all four pieces.
		type("perm WardrobeBuilder.GUI", "/WardrobeBuilder gui", "click 22");
		assertEquals("Leggings", open().getName());
		type("click 0", "click 48");
		assertEquals("WB", open().getName());
		assertNull(armor().getHelmet());
		assertNull(armor().getChestplate());
		assertNull(armor().getLeggings());
		assertNull(armor().getBoots());
		assertSlot(22, Material.BARRIER, "\u00A74No Leggings");
		type("click 0");
		assertNull(open());
	}

	@Test
	void materialMenuWearsAndRemovesAPiece() {
		// Only the two granted helmet materials appear: leather at slot 11 and diamond at slot 15.
		type("perm WardrobeBuilder.GUI", "perm WardrobeBuilder.Material.DIAMOND_HELMET", "perm WardrobeBuilder.Material.LEATHER_HELMET", "/WardrobeBuilder gui", "click 4");
		assertEquals("Helmet", open().getName());
		assertSlot(11, Material.LEATHER_HELMET, null);
		assertSlot(15, Material.DIAMOND_HELMET, null);
		assertSlot(31, Material.BARRIER, "\u00A74No Helmet");
		assertEquals(Arrays.asList("\u00A74Current Item"), open().getItem(31).getItemMeta().getLore());
		// With no leather helmet worn this button is a barrier; once leather is worn it becomes an
		// ink sack.
		assertSlot(50, Material.BARRIER, "\u00A7bColor Menu");
		assertEquals(4, open().getItem(50).getItemMeta().getLore().size());

		type("click 15");
		assertEquals(Material.DIAMOND_HELMET, armor().getHelmet().getType());
		assertSlot(31, Material.DIAMOND_HELMET, null);
		// While the diamond helmet is worn, slot 48 prints this message instead of acting.
		assertTrue(type("click 48").contains(PREFIX + "\u00A74If you want to use that"));
		type("click 11");
		assertEquals(Material.LEATHER_HELMET, armor().getHelmet().getType());
		assertSlot(50, Material.INK_SACK, "\u00A7bColor Menu");

		// Slot 49 takes the helmet off, and the current-item slot 31 then holds a barrier with no
		// name.
		type("click 49");
		assertNull(armor().getHelmet());
		assertSlot(31, Material.BARRIER, null);
		type("click 0");
		assertEquals("WB", open().getName());
	}

	@Test
	void saveStoresTheWornPieces() {
		wear(Material.DIAMOND_HELMET, null, null, Material.GOLD_BOOTS);
		// Slot 50 on the builder opens the 27-slot save menu, where slots 12, 13 and 14 stand for
		// wardrobes 1 to 3.
		type("perm WardrobeBuilder.GUI", "/WardrobeBuilder gui", "click 50");
		assertEquals("Saving on...", open().getName());
		assertEquals(27, open().getSize());
		assertSlot(13, Material.PAPER, "Wardrobe 2");
		assertEquals(Arrays.asList("\u00A74Empty Wardrobe"), open().getItem(13).getItemMeta().getLore());
		type("click 13");
		assertEquals("WB", open().getName());
		YamlConfiguration saved = file("Wardrobes.yml");
		// 310 and 317 are the item ids of DIAMOND_HELMET and GOLD_BOOTS in Material; the empty
		// chestplate slot leaves no key.
		assertEquals(310, saved.getInt("Wardrobes.Steve.Wardrobe2.Helmet.ID"));
		assertEquals(317, saved.getInt("Wardrobes.Steve.Wardrobe2.Boots.ID"));
		assertFalse(saved.contains("Wardrobes.Steve.Wardrobe2.Chestplate"));
		type("click 50");
		// A filled wardrobe shows as an enchanted book, and an empty one as paper.
		assertSlot(13, Material.ENCHANTED_BOOK, "Wardrobe 2");
		type("click 0");
		assertEquals("WB", open().getName());
	}

	@Test
	void wardrobeListOpensOnlyFilledWardrobes() {
		wear(Material.IRON_HELMET, null, null, null);
		// Saves the helmet into wardrobe 1 at slot 12, then opens the wardrobe list from slot 8 of
		// the builder.
		type("perm WardrobeBuilder.GUI", "/WardrobeBuilder gui", "click 50", "click 12", "click 8");
		assertEquals("Wardrobes", open().getName());
		assertEquals(27, open().getSize());
		assertSlot(12, Material.ENCHANTED_BOOK, "Wardrobe 1");
		assertSlot(13, Material.BARRIER, "Wardrobe 2");
		assertEquals(Arrays.asList("\u00A74Empty Wardrobe"), open().getItem(13).getItemMeta().getLore());
		// Clicking an empty wardrobe leaves the list open.
		type("click 13");
		assertEquals("Wardrobes", open().getName());
		type("click 12");
		assertEquals("Wardrobe 1", open().getName());
		// Two steps back: from Wardrobe 1 to the list, then from the list to the builder.
		type("click 0", "click 0");
		assertEquals("WB", open().getName());
	}

	@Test
	void wardrobePutsOnAndDeletesASet() {
		wear(Material.DIAMOND_HELMET, null, null, null);
		// Slot 14 saves the helmet into wardrobe 3.
		type("perm WardrobeBuilder.GUI", "/WardrobeBuilder gui", "click 50", "click 14");
		// Pieces empty in the wardrobe are taken off when it is put on.
		wear(null, null, null, Material.IRON_BOOTS);
		type("click 8", "click 14");
		assertSlot(4, Material.DIAMOND_HELMET, null);
		assertSlot(31, Material.BARRIER, "\u00A74No Boots");
		assertSlot(48, Material.REDSTONE_BLOCK, "\u00A74Remove Wardrobe");
		// Slot 50 in a wardrobe view puts its set on and returns to the builder.
		String said = type("click 50");
		assertTrue(said.contains(PREFIX + "\u00A7a\u00A77The armor has been putted in your armor slots"));
		assertEquals("WB", open().getName());
		assertEquals(Material.DIAMOND_HELMET, armor().getHelmet().getType());
		assertNull(armor().getBoots());

		type("click 8", "click 14", "click 0");
		assertEquals("Wardrobes", open().getName());
		// Inside wardrobe 3, slot 48 removes the set and returns to the list, where its slot
		// becomes a barrier.
		said = type("click 14", "click 48");
		assertTrue(said.contains(PREFIX + "\u00A77You removed your saved armor in wardrobe 3"));
		assertEquals("Wardrobes", open().getName());
		assertSlot(14, Material.BARRIER, "Wardrobe 3");
		// The delete is on disk, so a reload does not bring the wardrobe back.
		type("WardrobeBuilder reload", "/WardrobeBuilder gui", "click 8");
		assertSlot(14, Material.BARRIER, "Wardrobe 3");
	}

	@Test
	void savedPlayerHeadWithoutNameOrOwnerOpens() {
		// Item id 397 is SKULL_ITEM; the head has no name or owner, and its damage value must come
		// back unchanged.
		armor().setHelmet(new ItemStack(397, 1, (short) 3));
		type("perm WardrobeBuilder.GUI", "/WardrobeBuilder gui", "click 50", "click 12", "click 8", "click 12");
		assertEquals("Wardrobe 1", open().getName());
		assertSlot(4, Material.SKULL_ITEM, null);
		assertEquals(3, open().getItem(4).getDurability());
	}

	@Test
	void permissionsAndConsoleAreChecked() {
		String denied = PREFIX + "\u00A77You dont have permissions to this";
		assertTrue(type("/WardrobeBuilder gui").contains(denied));
		assertNull(open());
		assertTrue(type("/WardrobeBuilder reload").contains(denied));
		assertTrue(type("WardrobeBuilder gui").contains(PREFIX + "\u00A77You cant use this command in Console"));
		// Slot 13 opens the chestplate menu; slot 14 there is refused without a material
		// permission, so nothing is worn.
		type("perm WardrobeBuilder.GUI", "/WardrobeBuilder gui", "click 13");
		assertTrue(type("click 14").contains(denied));
		assertNull(armor().getChestplate());
	}

	@Test
	void savingNeedsArmorAndReplacesTheOldSet() {
		String said = type("perm WardrobeBuilder.GUI", "/WardrobeBuilder gui", "click 50");
		assertTrue(said.contains(PREFIX + "\u00A77You don't have any armor putted, so you can't save anything"));
		assertEquals("WB", open().getName());
		wear(Material.IRON_HELMET, null, null, null);
		// Saving a gold chestplate into wardrobe 1 replaces the whole set, so the earlier helmet
		// is dropped rather than merged.
		type("click 50", "click 12");
		wear(null, Material.GOLD_CHESTPLATE, null, null);
		type("click 50", "click 12");
		YamlConfiguration saved = file("Wardrobes.yml");
		assertFalse(saved.contains("Wardrobes.Steve.Wardrobe1.Helmet"));
		assertEquals(315, saved.getInt("Wardrobes.Steve.Wardrobe1.Chestplate.ID"));
	}

	@Test
	void handEditedMessageSurvivesARestart() throws Exception {
		// Stopping first means the edit is made while the plug-in is down; the restart must read
		// the edit and not overwrite it with the default.
		server.stop();
		edit("Lang.yml", "Message.Builder-opened", "&7Edited by hand");
		restart();
		assertEquals("&7Edited by hand", file("Lang.yml").getString("Message.Builder-opened"));
		assertTrue(type("perm WardrobeBuilder.GUI", "/WardrobeBuilder gui").contains(PREFIX + "\u00A77Edited by hand"));
	}
}
