// Stand-in for the game server's API, written for this plug-in.
package org.bukkit.inventory;

/** A player's 36 slots (0 to 8 the hotbar), the armour and the selected hotbar slot. */
public class PlayerInventory extends Inventory {
	private final ItemStack[] armor = new ItemStack[4];
	private int heldItemSlot;

	public PlayerInventory() {
		super(36, "Inventory");
	}

	public void setHelmet(ItemStack item) {
		armor[0] = item;
	}

	public void setChestplate(ItemStack item) {
		armor[1] = item;
	}

	public void setLeggings(ItemStack item) {
		armor[2] = item;
	}

	public void setBoots(ItemStack item) {
		armor[3] = item;
	}

	/** Helmet, chestplate, leggings, boots. */
	public ItemStack[] getArmorContents() {
		return armor.clone();
	}

	public int getHeldItemSlot() {
		return heldItemSlot;
	}

	public void setHeldItemSlot(int slot) {
		heldItemSlot = slot;
	}

	@Override
	public void clear() {
		super.clear();
		java.util.Arrays.fill(armor, null);
	}
}
