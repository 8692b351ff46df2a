/*
 * Drives every command through console lines against a freshly enabled plug-in and checks the chat
 * output, the open menu, the player's inventory and the YAML files. JUnit runs ServerTest's
 * @BeforeEach before this class's start(), so each test gets an empty folder and a new server
 * before the plug-in writes config.yml. run() returns only what was printed since its previous
 * call, so each assertion sees just the output of its own lines. Lines prefixed "[Alice]" were
 * sent to that player and lines prefixed "[console]" to the console.
 */
package net.Garrovik.KnockPvP;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import net.Garrovik.KnockPvP.Commands.CoinsCommand;
import net.Garrovik.KnockPvP.Commands.ConfigCommand;
import net.Garrovik.KnockPvP.Commands.HilfeCommand;
import net.Garrovik.KnockPvP.Commands.NeuCommand;
import net.Garrovik.KnockPvP.Commands.ReloadCommand;
import net.Garrovik.KnockPvP.Commands.UpgradeCommand;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CommandsTest extends ServerTest {

	@BeforeEach
	void start() throws ReflectiveOperationException {
		enable();
	}

	@Test
	void enableBindsCommandsAndWritesConfig() {
		assertInstanceOf(UpgradeCommand.class, Bukkit.getPluginCommand("Upgrades").getExecutor());
		assertInstanceOf(UpgradeCommand.class, Bukkit.getPluginCommand("Shop").getExecutor());
		assertInstanceOf(CoinsCommand.class, Bukkit.getPluginCommand("Coins").getExecutor());
		assertInstanceOf(NeuCommand.class, Bukkit.getPluginCommand("Neu").getExecutor());
		assertInstanceOf(HilfeCommand.class, Bukkit.getPluginCommand("Hilfe").getExecutor());
		assertInstanceOf(ConfigCommand.class, Bukkit.getPluginCommand("Config").getExecutor());
		assertInstanceOf(ReloadCommand.class, Bukkit.getPluginCommand("KPvP").getExecutor());
		YamlConfiguration written = YamlConfiguration.loadConfiguration(new File("plugins/KnockPvP", "config.yml"));
		for (String key : new String[] { "updater", "Nahrung", "Level", "Wetter aus", "keine Berechtigung", "already Effekt" }) {
			assertNotNull(written.get("Config." + key), key);
		}
		// After stop, run() with no lines only empties the buffer, which by then holds the
		// plug-in's disable message.
		console.stop();
		assertTrue(run().contains("KnockPvP wurde Deaktiviert"));
	}

	@Test
	void shopOpensUpgradesMenu() {
		// These are the slots that ShopTest clicks: paper in 0 shows the help, and 12, 13, 14 and
		// 22 open the weapons, effects, special items and food menus.
		run("join Alice", "Alice /Shop");
		assertEquals("§3§lUpgrades", menu("Alice"));
		var menu = player("Alice").getOpenInventory();
		assertEquals(27, menu.getSize());
		assertEquals(Material.PAPER, menu.getItem(0).getType());
		assertEquals(Material.STICK, menu.getItem(12).getType());
		assertEquals(Material.POTION, menu.getItem(13).getType());
		assertEquals(Material.EGG, menu.getItem(14).getType());
		assertEquals(Material.GOLDEN_APPLE, menu.getItem(22).getType());
		// The menu is closed first, so the lower-case label has to open it on its own.
		run("close Alice", "Alice /upgrades");
		assertEquals("§3§lUpgrades", menu("Alice"));
	}

	@Test
	void playerCommandsRefuseConsole() {
		// Bare names run as the console. Exactly these five refuse it, while Config and KPvP
		// accept the console.
		String printed = run("Upgrades", "Shop", "Coins", "Neu", "Hilfe");
		assertEquals(5, printed.lines().filter(l -> l.contains("Du must ein Spieler sein")).count(), printed);
	}

	@Test
	void coinsTellsBalance() throws Exception {
		// A player without an entry reads 0. setCoins writes money.yml directly, and /Coins shows
		// the new value without a reload because it reads the file on every call.
		assertTrue(run("join Alice", "Alice /Coins").contains("[Alice] §aDu hast §60 Coins"));
		setCoins("Alice", 70);
		assertTrue(run("Alice /Coins").contains("[Alice] §aDu hast §670 Coins"));
	}

	@Test
	void neuResetsWithPermissionOnly() throws Exception {
		setCoins("Alice", 500);
		run("join Alice", "give Alice EGG 5", "give Alice APPLE");
		player("Alice").getInventory().setItem(0, new ItemStack(Material.DIAMOND_SWORD));
		player("Alice").addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 2400, 0));
		// Without Neu.load the reset is refused and the 500 coins stay.
		assertTrue(run("Alice /Neu").contains("[Alice] §cDu hast keine Rechte dafür"));
		assertEquals(500, coins("Alice"));
		// With the permission, coins drop to 0, the kit returns to a wooden sword and a stick, all
		// effects are cleared, and the eggs and apple in slots 2 and 3 are gone.
		run("perm Alice Neu.load", "Alice /Neu");
		assertEquals(0, coins("Alice"));
		assertEquals(Material.WOOD_SWORD, slot("Alice", 0).getType());
		assertEquals(Material.STICK, slot("Alice", 1).getType());
		assertTrue(player("Alice").getActivePotionEffects().isEmpty());
		assertNull(slot("Alice", 2));
		assertNull(slot("Alice", 3));
	}

	@Test
	void hilfeShowsHelp() {
		String printed = run("join Alice", "Alice /Hilfe");
		assertTrue(printed.contains("[Alice] §6§lHilfe") && printed.contains("[Alice] §3§l/KPvP reload"), printed);
	}

	@Test
	void configEchoesTexts() {
		// The first line runs as Alice and the second as the console. /Config replies with several
		// of the configured texts, and its refusal text carries the sender's name, which is
		// CONSOLE for the console.
		String printed = run("join Alice", "Alice /Config", "Config");
		assertTrue(printed.contains("[Alice] §cAlice, du hast keine Rechte dafür"), printed);
		assertTrue(printed.contains("[Alice] §cDu hast zu wenig Coins"), printed);
		assertTrue(printed.contains("[Alice] §cAlice, du hast den Effekt schon"), printed);
		assertTrue(printed.contains("[console] §cCONSOLE, du hast keine Rechte dafür"), printed);
	}

	@Test
	void reloadAppliesChangedConfig() throws Exception {
		run("join Alice");
		set("config.yml", "Config.Level", 7);
		set("config.yml", "Config.Nahrung", false);
		set("config.yml", "Config.Wetter aus", false);
		// The file is edited after enable, so the changes take effect only once the reload has
		// run. The console may reload because it holds every permission.
		assertTrue(run("KPvP reload").contains("[console] §aDie Config wurde neu geladen"));
		// With the new values, an exp change sets level 7 instead of 0 and a food change leaves
		// the level at 20. The food entry in slot 22 of the shop is gone, and rain is no longer
		// cancelled.
		run("exp Alice 3", "food Alice 5", "Alice /Shop");
		assertEquals(7, player("Alice").getLevel());
		assertEquals(20, player("Alice").getFoodLevel());
		assertNull(player("Alice").getOpenInventory().getItem(22));
		assertTrue(run("weather").contains("Rain starts"));
	}

	@Test
	void reloadNeedsArgumentAndPermission() {
		// Usage is checked before the permission, so even the console gets it for a missing or
		// wrong argument.
		assertTrue(run("KPvP").contains("[console] §c/KPvP reload"));
		assertTrue(run("KPvP neu").contains("[console] §c/KPvP reload"));
		assertTrue(run("join Alice", "Alice /KPvP reload").contains("[Alice] §cDu hast keine Rechte dafür"));
		assertTrue(run("perm Alice KnockPvP.reload", "Alice /KPvP reload").contains("[Alice] §aDie Config wurde neu geladen"));
	}
}
