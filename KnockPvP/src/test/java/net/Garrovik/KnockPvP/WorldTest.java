/*
 * Covers the plug-in's event rules outside the shop: the join kit, kill rewards taken from
 * lasthit.yml, thrown items, cancelled drops, pickups, weather and block damage, and the fixed
 * experience bar. Events are raised through console lines, or called on the plugin manager
 * directly where no line exists. A cancelled event shows up as "<event> cancelled" in the printed
 * output.
 */
package net.Garrovik.KnockPvP;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Arrow;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.projectiles.ProjectileSource;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class WorldTest extends ServerTest {

	@BeforeEach
	void start() throws ReflectiveOperationException {
		enable();
	}

	@Test
	void joinGivesLobbyKit() {
		// The usual join message is suppressed. The kit also sets full experience with level 0,
		// full food and survival mode.
		assertFalse(run("join Alice").contains("joined the game"));
		var inventory = player("Alice").getInventory();
		assertEquals(Material.DIAMOND_CHESTPLATE, inventory.getArmorContents()[1].getType());
		assertEquals("§3§lUpgrades", inventory.getItem(8).getItemMeta().getDisplayName());
		assertEquals(Material.WOOD_SWORD, inventory.getItem(0).getType());
		assertEquals(Material.STICK, inventory.getItem(1).getType());
		assertEquals(1.0f, player("Alice").getExp());
		assertEquals(0, player("Alice").getLevel());
		assertEquals(20, player("Alice").getFoodLevel());
		assertEquals(GameMode.SURVIVAL, player("Alice").getGameMode());
	}

	@Test
	void killAfterHitPaysLastHitter() {
		// The hit stores Alice as Bob's last damager in lasthit.yml. Bob's death then pays her 10
		// coins, announces the kill and gives Bob a kit again.
		run("join Alice", "join Bob", "hit Bob Alice");
		assertEquals("Alice", YamlConfiguration.loadConfiguration(new File("plugins/KnockPvP", "lasthit.yml")).getString("Bob.lastDamager"));
		String printed = run("die Bob");
		assertTrue(printed.contains("[Alice] §aDu hast §610 Coins §abekommen"), printed);
		assertTrue(printed.contains("§cBob §awurde von §cAlice§agetötet"), printed);
		assertEquals(10, coins("Alice"));
		assertNotNull(slot("Bob", 0));
	}

	@Test
	void killRewardGoesToShooterAndToHitterWhoLeft() {
		run("join Alice", "join Bob", "join Carl");
		// No console line fires an arrow, so the hit is called directly with an arrow shot by
		// Alice, and Bob's killer is set by hand.
		Arrow arrow = new Arrow() {
			public String getName() {
				return "Arrow";
			}

			public ProjectileSource getShooter() {
				return player("Alice");
			}
		};
		console.server.pluginManager.callEvent(new EntityDamageByEntityEvent(arrow, player("Bob")));
		player("Bob").killer = player("Alice");
		assertTrue(run("die Bob").contains("[Alice] §aDu hast §610 Coins §abekommen"));
		run("hit Bob Carl");
		// Carl leaves before Bob dies, yet the kill is still announced with his name and paid to
		// him, because the reward follows the stored name. Each hitter ends with exactly 10 coins.
		console.server.players.remove("Carl");
		assertTrue(run("die Bob").contains("§cBob §awurde von §cCarl§agetötet"));
		assertEquals(10, coins("Alice"));
		assertEquals(10, coins("Carl"));
	}

	@Test
	void deathWithoutHitterPaysNothing() {
		// With no hitter stored, no coins are paid, so money.yml is never created. The kit still
		// comes back.
		run("join Carl", "die Carl");
		assertFalse(new File("plugins/KnockPvP", "money.yml").exists());
		assertEquals(Material.WOOD_SWORD, slot("Carl", 0).getType());
	}

	@Test
	void throwables() {
		// Slots 2, 3 and 4 hold two fireballs, a slime ball and two eggs. Each use launches a
		// projectile and takes one item: the fireball launches a Fireball, and a use on a block
		// spends the second one. The slime ball launches an Arrow, and an egg launches a
		// WitherSkull without hatching a chicken.
		run("join Alice", "give Alice FIREBALL 2", "give Alice SLIME_BALL", "give Alice EGG 2", "hold Alice 2");
		assertTrue(run("use Alice").contains("Alice launched Fireball"));
		assertEquals(1, slot("Alice", 2).getAmount());
		run("use Alice block");
		assertNull(slot("Alice", 2));
		assertTrue(run("hold Alice 3", "use Alice").contains("Alice launched Arrow"));
		assertNull(slot("Alice", 3));
		String printed = run("hold Alice 4", "use Alice");
		assertTrue(printed.contains("Alice launched WitherSkull") && printed.contains("no chicken hatched"), printed);
		assertEquals(1, slot("Alice", 4).getAmount());
	}

	@Test
	void dropsAndPickupsCancelled() {
		assertTrue(run("join Alice", "drop Alice").contains("PlayerDropItemEvent cancelled"));
		assertEquals(Material.WOOD_SWORD, slot("Alice", 0).getType());
		assertTrue(run("pickup Alice APPLE").contains("PlayerPickupItemEvent cancelled"));
		assertNull(slot("Alice", 2));
	}

	@Test
	void moveTakesArrowsAndReturnsSword() {
		// Moving removes the arrows from slot 2 and puts the wooden sword back into the empty slot
		// 0.
		run("join Alice", "give Alice ARROW 3");
		player("Alice").getInventory().setItem(0, null);
		run("move Alice");
		assertNull(slot("Alice", 2));
		assertEquals(Material.WOOD_SWORD, slot("Alice", 0).getType());
	}

	@Test
	void worldRules() {
		run("join Alice");
		// The exp change resets the bar to 1.0 and level 0, whatever it was before. Food changes
		// are accepted under the default config.
		player("Alice").setExp(0.2f);
		player("Alice").setLevel(9);
		run("exp Alice 2");
		assertEquals(1.0f, player("Alice").getExp());
		assertEquals(0, player("Alice").getLevel());
		assertTrue(run("weather").contains("WeatherChangeEvent cancelled"));
		assertTrue(run("break Alice").contains("BlockDamageEvent cancelled"));
		run("food Alice 5");
		assertEquals(5, player("Alice").getFoodLevel());
		// Only the stick click is cancelled: the stick stays in slot 2, while the apple in slot 3
		// is taken out by its click.
		String printed = run("give Alice STICK", "give Alice APPLE", "click Alice 2", "click Alice 3");
		assertEquals(1, printed.lines().filter(l -> l.equals("InventoryClickEvent cancelled")).count(), printed);
		assertEquals(Material.STICK, slot("Alice", 2).getType());
		assertNull(slot("Alice", 3));
		// an empty hotbar slot does not stop the other slots' rule
		player("Alice").getInventory().setItem(1, null);
		assertTrue(run("click Alice 8").contains("InventoryClickEvent cancelled"));
		assertEquals(Material.NETHER_STAR, slot("Alice", 8).getType());
	}
}
