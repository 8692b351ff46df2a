// Stand-in for the game server's API, written for this plug-in.
package org.bukkit.inventory;

import org.bukkit.Material;

/** A chest menu or a player's storage: numbered slots, an empty one holds null. */
public class Inventory {
	private final ItemStack[] items;
	private final String name;

	public Inventory(int size, String name) {
		this.items = new ItemStack[size];
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public int getSize() {
		return items.length;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item == null || item.getType() == Material.AIR ? null : item;
	}

	/** Each stack goes into the first empty slot; one that finds none is left out. */
	public void addItem(ItemStack... stacks) {
		for (ItemStack stack : stacks) {
			for (int i = 0; i < items.length; i++) {
				if (items[i] == null) {
					setItem(i, stack);
					break;
				}
			}
		}
	}

	public void remove(Material material) {
		for (int i = 0; i < items.length; i++) {
			if (items[i] != null && items[i].getType() == material) {
				items[i] = null;
			}
		}
	}

	public void clear() {
		java.util.Arrays.fill(items, null);
	}
}
