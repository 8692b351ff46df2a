// Stand-in for the game server's API, written for this plug-in.
package org.bukkit.entity;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.projectiles.ProjectileSource;

/** A player online; the host records the last player who hit this one. */
public class Player implements CommandSender, Entity, ProjectileSource {
	private final String name;
	private final World world;
	private final PlayerInventory inventory = new PlayerInventory();
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
	public Player killer;
	private Inventory open;
	private float exp;
	private int level;
	private int foodLevel = 20;
	/**
	 * Starts null here, whereas a Bukkit player always has a game mode.
	 */
	private GameMode gameMode;

	public Player(String name, World world) {
		this.name = name;
		this.world = world;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public boolean hasPermission(String node) {
		Set<String> granted = Bukkit.getServer().permissions.getOrDefault(name, Set.of());
		return granted.contains("*") || granted.contains(node);
	}

	public Player getPlayer() {
		return this;
	}

	public EntityType getType() {
		return EntityType.PLAYER;
	}

	public World getWorld() {
		return world;
	}

	public Player getKiller() {
		return killer;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItem(inventory.getHeldItemSlot());
	}

	public void setItemInHand(ItemStack item) {
		inventory.setItem(inventory.getHeldItemSlot(), item);
	}

	/** The inventory open on top, or null when the player looks at none. */
	public Inventory getOpenInventory() {
		// Bukkit returns an InventoryView instead, which is never null because it falls back to
		// the player's own crafting view.
		return open;
	}

	public void openInventory(Inventory inventory) {
		open = inventory;
	}

	public void closeInventory() {
		open = null;
	}

	/**
	 * Only prints a line and returns nothing, unlike Bukkit, which spawns the projectile and
	 * returns it.
	 */
	public void launchProjectile(Class<?> projectile) {
		System.out.println(name + " launched " + projectile.getSimpleName());
	}

	public boolean addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
		return true;
	}

	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
	}

	public boolean hasPotionEffect(PotionEffectType type) {
		return effects.containsKey(type);
	}

	public Collection<PotionEffect> getActivePotionEffects() {
		return effects.values();
	}

	public float getExp() {
		return exp;
	}

	public void setExp(float exp) {
		this.exp = exp;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}
}
