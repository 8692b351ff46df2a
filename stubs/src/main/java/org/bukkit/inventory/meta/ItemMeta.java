// Stand-in for the game server's API, written for this plug-in.
package org.bukkit.inventory.meta;

import java.util.LinkedHashMap;

import org.bukkit.enchantments.Enchantment;

public class ItemMeta implements Cloneable {
	private String displayName;
	private LinkedHashMap<Enchantment, Integer> enchants = new LinkedHashMap<>();

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		displayName = name;
	}

	/**
	 * Always stores and returns true; Bukkit refuses an over-maximum level unless the flag is set.
	 */
	public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
		enchants.put(enchantment, level);
		return true;
	}

	@Override
	@SuppressWarnings("unchecked")
	public ItemMeta clone() {
		try {
			ItemMeta copy = (ItemMeta) super.clone();
			copy.enchants = (LinkedHashMap<Enchantment, Integer>) enchants.clone();
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	@Override
	public String toString() {
		return "\"" + displayName + "\"" + (enchants.isEmpty() ? "" : " " + enchants);
	}
}
