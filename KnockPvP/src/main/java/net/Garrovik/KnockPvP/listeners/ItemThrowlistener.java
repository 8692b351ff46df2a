/*
 * Turns right-clicks with certain items into projectiles. A FIREBALL item launches a Fireball and
 * a slime ball launches an Arrow, each using up one item from the hand. An egg launches a
 * WitherSkull without this handler changing the stack.
 */
package net.Garrovik.KnockPvP.listeners;

import net.Garrovik.KnockPvP.Main;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Player;
import org.bukkit.entity.WitherSkull;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class ItemThrowlistener implements Listener {
	private Main mMain;

	public ItemThrowlistener(Main iMain) {
		this.mMain = iMain;
		Bukkit.getPluginManager().registerEvents(this, iMain);
		
	}
	
	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		Player p =e.getPlayer();
		if(e.getAction() == Action.RIGHT_CLICK_AIR | e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			if(e.getMaterial() == Material.FIREBALL) {
				// A single item is cleared by putting AIR in the hand; a larger stack loses one,
				// so 5 becomes 4.
				if(p.getItemInHand().getAmount() == 1) {
					p.setItemInHand(new ItemStack(Material.AIR));
					p.launchProjectile(Fireball.class);
				} else {
					p.getItemInHand().setAmount(p.getItemInHand().getAmount() - 1);
					p.launchProjectile(Fireball.class);
				}
			} else if (e.getMaterial() == Material.SLIME_BALL) {   
				if(p.getItemInHand().getAmount() == 1) {
					p.setItemInHand(new ItemStack(Material.AIR));
					p.launchProjectile(Arrow.class);
				} else {
					p.getItemInHand().setAmount(p.getItemInHand().getAmount() - 1);
					p.launchProjectile(Arrow.class);
				}
				
			}
			// This is a separate if rather than an else-if, but the materials exclude each other,
			// so at most one branch runs.
			if(e.getMaterial() == Material.EGG) {
				p.launchProjectile(WitherSkull.class);
				
			}
		}
	}
}
