// Stand-in for the game server's API, written for this plug-in.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

/** An item on the ground. */
public class Item {
	private final ItemStack stack;

	public Item(ItemStack stack) {
		this.stack = stack;
	}

	public ItemStack getItemStack() {
		return stack;
	}
}
