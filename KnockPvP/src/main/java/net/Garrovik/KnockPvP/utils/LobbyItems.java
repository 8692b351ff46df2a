/*
 * Small builder around an ItemStack and its ItemMeta: a constructor sets the display name and, in
 * the second form, one enchantment, and build() writes the meta back and returns the stack.
 */
package net.Garrovik.KnockPvP.utils;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class LobbyItems
{
  ItemStack itemStack;
  ItemMeta itemMeta;
  
  public LobbyItems(String displayname, Material material, byte subid, int amount) {
    // The byte subid is widened to the short data value of the stack.
    this.itemStack = new ItemStack(material, amount, subid);
    // getItemMeta returns a copy, so changes stay here until build() applies them.
    this.itemMeta = this.itemStack.getItemMeta();
    this.itemMeta.setDisplayName(displayname);
  }
  
  public LobbyItems(String displayname, Material material, byte subid, int amount, Enchantment enchantment, int level) {
    this.itemStack = new ItemStack(material, amount, subid);
    this.itemMeta = this.itemStack.getItemMeta();
    this.itemMeta.setDisplayName(displayname);
    // The true flag allows levels above the enchantment's normal maximum.
    this.itemMeta.addEnchant(enchantment, level, true);
  }
  
  public ItemStack build() {
    // Each call returns the same stack object.
    this.itemStack.setItemMeta(this.itemMeta);
    return this.itemStack;
  }
}
