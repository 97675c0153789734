// Stands in for a Minecraft server, which can't be had here: it does the host's part for the
// plug-ins in plugins/ and no more, with one player and the console driven by typed lines.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Typed lines: "/command args" by the player, "command args" at the console, "click SLOT" on the
 * player's open inventory, "perm NODE" to grant the player a permission, and "stop".
 */
public class StandInServer extends Server {
	private final PrintStream out;
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	public final StandInPlayer player;
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			out.println(message);
		}

		public boolean hasPermission(String name) {
			return true;
		}
	};

	public StandInServer(String playerName, PrintStream out) {
		this.out = out;
		this.player = new StandInPlayer(playerName);
		getLogger().setUseParentHandlers(false);
		getLogger().addHandler(new Handler() {
			public void publish(LogRecord record) {
				out.println("[" + record.getLevel() + "] " + record.getMessage());
				if (record.getThrown() != null) {
					record.getThrown().printStackTrace(out);
				}
			}

			public void flush() {
				out.flush();
			}

			public void close() {
			}
		});
		Bukkit.setServer(this);
	}

	/** Builds the main class that the loader's plugin.yml names, registers its commands and enables it. */
	@SuppressWarnings("unchecked")
	public void load(ClassLoader loader) throws ReflectiveOperationException {
		YamlConfiguration description = YamlConfiguration.loadConfiguration(new InputStreamReader(loader.getResourceAsStream("plugin.yml"), StandardCharsets.UTF_8));
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getString("main"), true, loader).getDeclaredConstructor().newInstance();
		if (description.get("commands") instanceof Map) {
			for (String name : ((Map<String, Object>) description.get("commands")).keySet()) {
				// A later plug-in that declares the same command name replaces the earlier one
				// here, and declared aliases are not registered. Bukkit keeps the first holder of
				// the bare name and also registers the aliases.
				commands.put(name.toLowerCase(), new PluginCommand(name, plugin));
			}
		}
		plugins.add(plugin);
		// Only onEnable is called here, whereas a Bukkit server calls onLoad on each plug-in
		// before enabling it.
		plugin.onEnable();
	}

	/** Carries out one typed line, then shows the player's open inventory and armor. */
	public void line(String line) {
		String[] words = line.trim().split("\\s+");
		if (words[0].startsWith("/")) {
			command(player, line.trim().substring(1));
		} else if (words[0].equals("click") && words.length == 2) {
			if (player.open != null && words[1].matches("\\d{1,2}") && Integer.parseInt(words[1]) < player.open.getSize()) {
				getPluginManager().callEvent(new InventoryClickEvent(player.open, Integer.parseInt(words[1]), player));
			} else {
				out.println("No slot " + words[1] + " to click");
			}
		} else if (words[0].equals("perm") && words.length == 2) {
			player.permissions.add(words[1]);
		} else if (!words[0].isEmpty()) {
			command(console, line.trim());
		}
		show();
	}

	private void command(CommandSender sender, String line) {
		String[] words = line.split("\\s+");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null) {
			out.println("Unknown command: " + words[0]);
			return;
		}
		try {
			// Bukkit first tests the command's declared permission and sends its usage message
			// when onCommand returns false. This stub skips the permission test and ignores the
			// returned value.
			command.owner.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
		} catch (RuntimeException e) {
			getLogger().log(Level.SEVERE, "Unhandled exception executing command " + words[0], e);
		}
	}

	private void show() {
		if (player.open == null) {
			out.println("No inventory is open");
		} else {
			out.println("Open: " + player.open.getName());
			for (int slot = 0; slot < player.open.getSize(); slot++) {
				if (player.open.getItem(slot) != null) {
					out.println("  " + slot + ": " + describe(player.open.getItem(slot)));
				}
			}
		}
		PlayerInventory armor = player.getInventory();
		out.println("Armor: helmet " + describe(armor.getHelmet()) + " | chestplate " + describe(armor.getChestplate()) + " | leggings " + describe(armor.getLeggings()) + " | boots " + describe(armor.getBoots()));
	}

	private static String describe(ItemStack item) {
		if (item == null) {
			return "empty";
		}
		ItemMeta meta = item.getItemMeta();
		return item.getType() + ":" + item.getDurability() + (meta.getDisplayName() == null ? "" : " \"" + meta.getDisplayName() + "\"") + (meta.getLore() == null ? "" : " " + meta.getLore()) + (meta.hasEnchants() ? " (enchanted)" : "");
	}

	public void stop() {
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
		}
	}

	/** Loads every jar in plugins/, then reads typed lines until "stop" or the end of the input. */
	public static void main(String[] args) throws Exception {
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
		StandInServer server = new StandInServer(args.length > 0 ? args[0] : "Steve", out);
		File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, StandInServer.class.getClassLoader()));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			out.println("> " + line);
			server.line(line);
		}
		server.stop();
	}

	/** A command that a plug-in's plugin.yml declares. */
	private static class PluginCommand extends Command {
		private final JavaPlugin owner;

		PluginCommand(String name, JavaPlugin owner) {
			super(name);
			this.owner = owner;
		}
	}

	/** The one player: an empty armor set and no permission but those granted. */
	public class StandInPlayer implements Player {
		private final String name;
		private final PlayerInventory inventory = new PlayerInventory();
		private final Set<String> permissions = new HashSet<String>();
		private Inventory open;

		StandInPlayer(String name) {
			this.name = name;
		}

		public Inventory getOpenInventory() {
			return open;
		}

		public void sendMessage(String message) {
			out.println(message);
		}

		public boolean hasPermission(String node) {
			// Only nodes granted by a "perm" line count here, whereas Bukkit also grants
			// registered permissions whose default applies to the player, such as those defaulting
			// to true.
			return permissions.contains(node);
		}

		public String getName() {
			return name;
		}

		public PlayerInventory getInventory() {
			return inventory;
		}

		public void openInventory(Inventory inventory) {
			open = inventory;
		}

		public void closeInventory() {
			open = null;
		}
	}
}
