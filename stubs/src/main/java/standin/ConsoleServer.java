// Stand-in for the game server's host part, written for this plug-in: it loads plugins/*.jar by
// their plugin.yml and turns typed console lines into commands and events.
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
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockDamageEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerEggThrowEvent;
import org.bukkit.event.player.PlayerExpChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;

public class ConsoleServer {
	public final Server server = new Server();
	private final List<JavaPlugin> plugins = new ArrayList<>();

	public ConsoleServer() {
		Bukkit.setServer(server);
	}

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
		ConsoleServer console = new ConsoleServer();
		File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			console.load(new URLClassLoader(new URL[] { jar.toURI().toURL() }, ConsoleServer.class.getClassLoader()));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			if (!line.isBlank()) {
				console.line(line.trim());
			}
		}
		console.stop();
	}

	/** Loads the plug-in whose plugin.yml the loader holds: its commands, its main class, onEnable. */
	public void load(ClassLoader loader) throws ReflectiveOperationException {
		YamlConfiguration yml = YamlConfiguration.loadConfiguration(
				new InputStreamReader(loader.getResourceAsStream("plugin.yml"), StandardCharsets.UTF_8));
		if (yml.get("commands") instanceof Map<?, ?> commands) {
			// Registers each command only under its lower-cased key, and no aliases from
			// plugin.yml, unlike a real server.
			commands.keySet().forEach(name -> server.commands.put(name.toString().toLowerCase(), new PluginCommand()));
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName(yml.getString("main"), true, loader).getDeclaredConstructor().newInstance();
		plugins.add(plugin);
		plugin.onEnable();
	}

	public void stop() {
		plugins.forEach(JavaPlugin::onDisable);
	}

	/** Runs one console line, as the table in the README describes. */
	public void line(String line) {
		String[] a = line.split("\\s+");
		try {
			PluginCommand command = server.commands.get(a[0].toLowerCase());
			if (command != null) {
				command.execute(server.getConsoleSender(), a[0], Arrays.copyOfRange(a, 1, a.length));
			} else if (a.length > 1 && a[1].startsWith("/")) {
				command = server.commands.get(a[1].substring(1).toLowerCase());
				if (command == null) {
					System.out.println("Unknown command");
				} else {
					command.execute(player(a[0]), a[1].substring(1), Arrays.copyOfRange(a, 2, a.length));
				}
			} else {
				event(a);
			}
		} catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
			System.out.println("Cannot do that: " + e.getMessage());
		}
	}

	private void event(String[] a) {
		switch (a[0]) {
		case "join" -> join(a[1]);
		case "op", "perm" -> server.permissions.computeIfAbsent(a[1], name -> new HashSet<>()).add(a[0].equals("op") ? "*" : a[2]);
		case "give" -> player(a[1]).getInventory().addItem(stack(a));
		case "hold" -> player(a[1]).getInventory().setHeldItemSlot(Integer.parseInt(a[2]));
		case "use" -> use(player(a[1]), a.length > 2);
		case "click" -> click(player(a[1]), Integer.parseInt(a[2]));
		case "close" -> player(a[1]).closeInventory();
		case "drop" -> {
			Player p = player(a[1]);
			if (fire(new PlayerDropItemEvent(p, new Item(p.getItemInHand())))) {
				p.setItemInHand(null);
			}
		}
		case "pickup" -> {
			if (fire(new PlayerPickupItemEvent(player(a[1])))) {
				player(a[1]).getInventory().addItem(stack(a));
			}
		}
		// No damage is dealt, as players here have no health; the hit only records the damager as
		// the victim's killer.
		case "hit" -> {
			fire(new EntityDamageByEntityEvent(player(a[2]), player(a[1])));
			player(a[1]).killer = player(a[2]);
		}
		case "die" -> die(player(a[1]));
		case "move" -> fire(new PlayerMoveEvent(player(a[1])));
		case "exp" -> fire(new PlayerExpChangeEvent(player(a[1])));
		case "food" -> {
			FoodLevelChangeEvent e = new FoodLevelChangeEvent(Integer.parseInt(a[2]));
			if (fire(e)) {
				player(a[1]).setFoodLevel(e.getFoodLevel());
			}
		}
		case "weather" -> {
			if (fire(new WeatherChangeEvent())) {
				System.out.println("Rain starts in " + server.world.getName());
			}
		}
		// Only BlockDamageEvent is fired; a real server fires it when digging starts and a
		// separate BlockBreakEvent when the block breaks.
		case "break" -> {
			player(a[1]);
			if (fire(new BlockDamageEvent())) {
				System.out.println("The block breaks");
			}
		}
		case "status" -> status(player(a[1]));
		default -> System.out.println("Unknown command");
		}
	}

	private Player player(String name) {
		Player p = server.getPlayer(name);
		if (p == null) {
			throw new IllegalArgumentException("no player " + name + " online");
		}
		return p;
	}

	/** MATERIAL [AMOUNT] after the player's name. */
	private static ItemStack stack(String[] a) {
		return new ItemStack(Material.valueOf(a[2].toUpperCase()), a.length > 3 ? Integer.parseInt(a[3]) : 1);
	}

	/** Calls the event's handlers; false when one of them cancelled it. */
	private boolean fire(Event event) {
		server.pluginManager.callEvent(event);
		if (event.isCancelled()) {
			System.out.println(event.getClass().getSimpleName() + " cancelled");
		}
		return !event.isCancelled();
	}

	private void join(String name) {
		Player p = new Player(name, server.world);
		server.players.put(name, p);
		PlayerJoinEvent e = new PlayerJoinEvent(p, "§e" + name + " joined the game");
		fire(e);
		if (e.getJoinMessage() != null) {
			System.out.println(e.getJoinMessage());
		}
	}

	/** A right-click; an egg in hand is then thrown and lands. */
	private void use(Player p, boolean onBlock) {
		ItemStack item = p.getItemInHand();
		if (fire(new PlayerInteractEvent(p, onBlock ? Action.RIGHT_CLICK_BLOCK : Action.RIGHT_CLICK_AIR, item))
				&& item != null && item.getType() == Material.EGG) {
			// An egg is taken from the stack whatever the game mode, while a real server takes
			// none from a creative player.
			item.setAmount(item.getAmount() - 1);
			if (item.getAmount() == 0) {
				p.setItemInHand(null);
			}
			PlayerEggThrowEvent e = new PlayerEggThrowEvent(p);
			fire(e);
			System.out.println(p.getName() + " threw an egg: " + (e.isHatching() ? "a chicken hatched" : "no chicken hatched"));
		}
	}

	private void click(Player p, int slot) {
		Inventory inventory = p.getOpenInventory() != null ? p.getOpenInventory() : p.getInventory();
		ItemStack item = inventory.getItem(slot);
		if (fire(new InventoryClickEvent(p, inventory, item == null ? new ItemStack(Material.AIR) : item))) {
			// An uncancelled click just empties the slot; on a real server the stack would go to
			// the cursor instead.
			inventory.setItem(slot, null);
		}
	}

	private void die(Player p) {
		PlayerDeathEvent e = new PlayerDeathEvent(p, p.getName() + (p.killer == null ? " died" : " was slain by " + p.killer.getName()));
		fire(e);
		if (e.getDeathMessage() != null) {
			System.out.println(e.getDeathMessage());
		}
		if (!"true".equals(server.world.getGameRuleValue("keepInventory"))) {
			p.getInventory().clear();
		}
	}

	private void status(Player p) {
		System.out.println(p.getName() + ": level " + p.getLevel() + ", exp " + p.getExp() + ", food " + p.getFoodLevel() + ", " + p.getGameMode());
		for (PotionEffect effect : p.getActivePotionEffects()) {
			System.out.println("  effect " + effect.getType() + " " + effect.getDuration() + " ticks, amplifier " + effect.getAmplifier());
		}
		System.out.println("  armour " + Arrays.toString(p.getInventory().getArmorContents()));
		slots(p.getInventory());
		System.out.println("  in hand " + p.getItemInHand());
		if (p.getOpenInventory() != null) {
			System.out.println("  open \"" + p.getOpenInventory().getName() + "\"");
			slots(p.getOpenInventory());
		}
	}

	private static void slots(Inventory inventory) {
		for (int i = 0; i < inventory.getSize(); i++) {
			if (inventory.getItem(i) != null) {
				System.out.println("  slot " + i + ": " + inventory.getItem(i));
			}
		}
	}
}
