/*
 * Buys through the shop by clicking menu slots, then checks the coins in money.yml, the hotbar
 * slots and which menu is open. Each test enables the plug-in and joins Alice, whose join kit
 * holds a sword in slot 0, a stick in slot 1 and the shop star in slot 8. Bought items land in the
 * first free slot, which is 2 on a fresh kit. Weapon and effect purchases close the menu, while
 * food purchases and refusals leave it open. This is why some clicks follow one another without
 * another /Shop.
 */
package net.Garrovik.KnockPvP;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ShopTest extends ServerTest {

	@BeforeEach
	void start() throws ReflectiveOperationException {
		enable();
		run("join Alice");
	}

	@Test
	void starOpensUpgrades() {
		// Using the star held in slot 8 opens the same menu as /Shop.
		run("hold Alice 8", "use Alice");
		assertEquals("§3§lUpgrades", menu("Alice"));
	}

	@Test
	void upgradesMenuOpensSubMenus() throws Exception {
		setCoins("Alice", 1000);
		// The printed cancel line shows that the click inside the upgrades menu does not move the
		// item.
		String printed = run("Alice /Shop", "click Alice 12");
		assertTrue(printed.contains("InventoryClickEvent cancelled"), printed);
		assertEquals("§3§lWaffen", menu("Alice"));
		assertEquals(Material.STONE_SWORD, player("Alice").getOpenInventory().getItem(0).getType());
		assertEquals(Material.STICK, player("Alice").getOpenInventory().getItem(1).getType());
		// Each submenu replaces the menu it was opened from, so /Shop is run again before each
		// click.
		run("Alice /Shop", "click Alice 13");
		assertEquals("§3§lEffekte", menu("Alice"));
		run("Alice /Shop", "click Alice 14");
		assertEquals("§a§lSpecial Items", menu("Alice"));
		run("Alice /Shop", "click Alice 22");
		assertEquals("§7§lNahrung", menu("Alice"));
		// the click that opens a shop buys nothing in it
		assertEquals(1000, coins("Alice"));
		// Paper in slot 0 prints the help and closes the menu.
		assertTrue(run("Alice /Shop", "click Alice 0").contains("[Alice] §6§lHilfe"));
		assertNull(menu("Alice"));
		// paper in the player's own inventory shows the help too
		assertTrue(run("give Alice PAPER", "click Alice 2").contains("[Alice] §6§lHilfe"));
	}

	@Test
	void weaponPurchase() throws Exception {
		// Going from 950 to 750 coins puts the sword upgrade at 200. The stick upgrade then takes
		// the remaining 750 and gives a stick named level 2 with knockback 2.
		setCoins("Alice", 950);
		run("Alice /Shop", "click Alice 12", "click Alice 0");
		assertEquals(Material.STONE_SWORD, slot("Alice", 0).getType());
		assertEquals(750, coins("Alice"));
		assertNull(menu("Alice"));
		run("Alice /Shop", "click Alice 12", "click Alice 1");
		assertEquals("§cStick §blevel §a2", slot("Alice", 1).getItemMeta().getDisplayName());
		assertTrue(slot("Alice", 1).getItemMeta().toString().contains("KNOCKBACK=2"));
		assertEquals(0, coins("Alice"));
	}

	@Test
	void weaponTiersUpToMaxedAndTooFewCoins() throws Exception {
		// With a stone sword in slot 0, two upgrades give iron and then diamond for 1250 together.
		// At 0 coins the stick is refused and the menu stays open. Once diamond is reached the
		// sword offer reads Maxed, and a single stick purchase of 750 is enough to make the stick
		// read Maxed.
		setCoins("Alice", 1250);
		player("Alice").getInventory().setItem(0, new ItemStack(Material.STONE_SWORD));
		run("Alice /Shop", "click Alice 12", "click Alice 0");
		assertEquals(Material.IRON_SWORD, slot("Alice", 0).getType());
		run("Alice /Shop", "click Alice 12", "click Alice 0");
		assertEquals(Material.DIAMOND_SWORD, slot("Alice", 0).getType());
		assertEquals(0, coins("Alice"));
		assertTrue(run("Alice /Shop", "click Alice 12", "click Alice 1").contains("[Alice] §cDu hast zu wenig Coins"));
		assertEquals(Material.STICK, slot("Alice", 1).getType());
		assertEquals("§3Schwert §bMaxed", player("Alice").getOpenInventory().getItem(0).getItemMeta().getDisplayName());
		setCoins("Alice", 750);
		run("click Alice 1", "Alice /Shop", "click Alice 12");
		assertEquals("§3Stick §bMaxed", player("Alice").getOpenInventory().getItem(1).getItemMeta().getDisplayName());
	}

	@Test
	void weaponMenuOpensWithEmptyHotbarSlots() {
		// The weapons menu takes its offers from slots 0 and 1, so empty slots there must not stop
		// it from opening.
		player("Alice").getInventory().setItem(0, null);
		player("Alice").getInventory().setItem(1, null);
		run("Alice /Shop", "click Alice 12");
		assertEquals("§3§lWaffen", menu("Alice"));
	}

	@Test
	void effectPurchase() throws Exception {
		// The four effects in slots 0 to 3 cost 260 together. Each purchase closes the menu, so
		// the loop reopens it. Effects last 2400 ticks, and jump is the first one listed.
		setCoins("Alice", 260);
		for (int slot = 0; slot < 4; slot++) {
			run("Alice /Shop", "click Alice 13", "click Alice " + slot);
		}
		assertEquals(0, coins("Alice"));
		assertEquals(4, player("Alice").getActivePotionEffects().size());
		PotionEffect jump = player("Alice").getActivePotionEffects().iterator().next();
		assertEquals(PotionEffectType.JUMP, jump.getType());
		assertEquals(2400, jump.getDuration());
		assertNull(menu("Alice"));
	}

	@Test
	void effectRefusedWhenActiveOrTooFewCoins() throws Exception {
		// Slot 2 gives speed, so the active speed effect refuses it with its own message. Slot 3
		// costs more than 99 and is refused too, and neither refusal takes coins or adds an
		// effect.
		setCoins("Alice", 99);
		player("Alice").addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 100, 0));
		assertTrue(run("Alice /Shop", "click Alice 13", "click Alice 2").contains("[Alice] §cDu hast den Effekt schon"));
		assertTrue(run("click Alice 3").contains("[Alice] §cDu hast zu wenig Coins"));
		assertEquals(99, coins("Alice"));
		assertEquals(1, player("Alice").getActivePotionEffects().size());
	}

	@Test
	void specialItemsCostWhatTheyCheck() throws Exception {
		// Slot 0 costs exactly 20 and puts 5 slime balls into slot 2, and slot 2 costs more than
		// 45. With 150 coins, buying slots 2, 1 and 3 adds an egg, a fireball and an ender pearl
		// to slots 3, 4 and 5, which uses up all 150.
		setCoins("Alice", 20);
		run("Alice /Shop", "click Alice 14", "click Alice 0");
		assertEquals(0, coins("Alice"));
		assertEquals(Material.SLIME_BALL, slot("Alice", 2).getType());
		assertEquals(5, slot("Alice", 2).getAmount());
		setCoins("Alice", 45);
		assertTrue(run("Alice /Shop", "click Alice 14", "click Alice 2").contains("[Alice] §cDu hast zu wenig Coins"));
		assertEquals(45, coins("Alice"));
		assertNull(slot("Alice", 3));
		setCoins("Alice", 150);
		run("click Alice 2", "Alice /Shop", "click Alice 14", "click Alice 1", "Alice /Shop", "click Alice 14", "click Alice 3");
		assertEquals(Material.EGG, slot("Alice", 3).getType());
		assertEquals(Material.FIREBALL, slot("Alice", 4).getType());
		assertEquals(Material.ENDER_PEARL, slot("Alice", 5).getType());
		assertEquals(0, coins("Alice"));
	}

	@Test
	void foodPurchase() throws Exception {
		// Apple, cooked beef and golden apple cost 45 together. Once the coins reach 0, another
		// apple is refused and slot 5 stays empty.
		setCoins("Alice", 45);
		run("Alice /Shop", "click Alice 22", "click Alice 0", "click Alice 1", "click Alice 2");
		assertEquals(Material.APPLE, slot("Alice", 2).getType());
		assertEquals(Material.COOKED_BEEF, slot("Alice", 3).getType());
		assertEquals(Material.GOLDEN_APPLE, slot("Alice", 4).getType());
		assertEquals(0, coins("Alice"));
		assertTrue(run("click Alice 0").contains("[Alice] §cDu hast zu wenig Coins"));
		assertNull(slot("Alice", 5));
	}
}
