package net.Garrovik.KnockPvP;

import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Comparator;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

import standin.ConsoleServer;

/**
 * Runs the plug-in in the stand-in server, as a fresh server in an empty folder for each test: the
 * test's working directory lies under target/, so plugins/KnockPvP/*.yml are written there.
 */
abstract class ServerTest {
	private static final PrintStream STDOUT = System.out;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	ConsoleServer console;

	@BeforeEach
	void newServer() throws IOException {
		if (new File("plugins").exists()) {
			Files.walk(new File("plugins").toPath()).sorted(Comparator.reverseOrder()).map(p -> p.toFile()).forEach(File::delete);
		}
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		console = new ConsoleServer();
	}

	@AfterEach
	void restoreOut() {
		System.setOut(STDOUT);
	}

	/** Loads the plug-in from the plugin.yml on the class path and enables it. */
	void enable() throws ReflectiveOperationException {
		console.load(getClass().getClassLoader());
	}

	/** Runs console lines and returns what was printed since the last run; no event handler may have failed. */
	String run(String... lines) {
		for (String line : lines) {
			console.line(line);
		}
		String printed = out.toString(StandardCharsets.UTF_8);
		out.reset();
		assertFalse(printed.contains("Could not pass event"), printed);
		return printed;
	}

	Player player(String name) {
		return console.server.getPlayer(name);
	}

	ItemStack slot(String name, int slot) {
		return player(name).getInventory().getItem(slot);
	}

	String menu(String name) {
		return player(name).getOpenInventory() == null ? null : player(name).getOpenInventory().getName();
	}

	int coins(String name) {
		return YamlConfiguration.loadConfiguration(new File("plugins/KnockPvP", "money.yml")).getInt(name + ".money");
	}

	void setCoins(String name, int coins) throws IOException {
		set("money.yml", name + ".money", coins);
	}

	void set(String file, String path, Object value) throws IOException {
		YamlConfiguration yml = YamlConfiguration.loadConfiguration(new File("plugins/KnockPvP", file));
		yml.set(path, value);
		yml.save(new File("plugins/KnockPvP", file));
	}
}
