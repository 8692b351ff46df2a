/*
 * Resets a player's KnockPvP progress. A player with the Neu.load permission gets the level-one
 * sword and knockback stick back in the first two hotbar slots. The coin balance in money.yml is
 * set to zero, four potion effects are removed, and every stack of several item types is taken out
 * of the inventory. Persistence goes through small helpers that each reload a YAML file from disk,
 * change one key and write the file back.
 */
package net.Garrovik.KnockPvP.Commands;

import java.io.File;
import java.io.IOException;

import net.Garrovik.KnockPvP.Main;
import net.Garrovik.KnockPvP.utils.LobbyItems;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffectType;

public class NeuCommand implements CommandExecutor {
    private Main mMain;

    public NeuCommand(Main iMain) {
        this.mMain = iMain;
    }

    /**
     * Relative path, so it is resolved against the server process's working directory; money.yml
     * and Shop.yml are read and written under it.
     */
    public String mPluginPath = "plugins/KnockPvP";

    @Override
    public boolean onCommand(CommandSender sender, Command command, String s, String[] args) {
        // Non-player senders such as the console only get an error message, since the reset works
        // on a player inventory.
        if(sender instanceof Player){
        Player p = (Player) sender;
        ChatColor.translateAlternateColorCodes('&', mMain.noPerm);
        if (p.hasPermission("Neu.load")) {
            // Slots 0 and 1 are overwritten whatever they hold, so items in those slots are
            // replaced by the level-one versions.
            p.getInventory().setItem(0, new LobbyItems("§cSchwert §blevel §a1", Material.WOOD_SWORD, (byte) 0, 1).build());
            p.getInventory().setItem(1, new LobbyItems("§cStick §blevel §a1", Material.STICK, (byte) 0, 1, Enchantment.KNOCKBACK, 1).build());
            setMoney(p.getName(), 0);
            p.removePotionEffect(PotionEffectType.JUMP);
            p.removePotionEffect(PotionEffectType.SPEED);
            p.removePotionEffect(PotionEffectType.ABSORPTION);
            p.removePotionEffect(PotionEffectType.INCREASE_DAMAGE);
            // Inventory.remove(Material) takes out every stack of that material, not just one
            // item.
            p.getInventory().remove(Material.SLIME_BALL);
            p.getInventory().remove(Material.FIREBALL);
            p.getInventory().remove(Material.EGG);
            p.getInventory().remove(Material.APPLE);
            p.getInventory().remove(Material.COOKED_BEEF);
            p.getInventory().remove(Material.GOLDEN_APPLE);
        } else {
            p.sendMessage("§cDu hast keine Rechte dafür");
        }
    }else{
            sender.sendMessage("§cDu must ein Spieler sein, um diesen Befehl ausführen zu können");
        }
        // Returning true in every branch keeps Bukkit from printing the command's usage text.
        return true;
    }

    /**
     * Each call loads money.yml fresh, sets <name>.money and saves; a failed save is only printed,
     * so the change does not reach the file.
     */
    public void setMoney(String name, int amount) {
        File file = new File(mPluginPath, "money.yml");
        FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
        cfg.set(name + ".money", amount);
        try {
            cfg.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * setSword and setStick both use Shop.yml, each reloading and rewriting the whole file after
     * changing its own key.
     */
    public void setSword(String name, int amount) {
        File file = new File(mPluginPath, "Shop.yml");
        FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
        cfg.set(name + ".Sword", amount);
        try {
            cfg.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void setStick(String name, int amount) {
        File file = new File(mPluginPath, "Shop.yml");
        FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
        cfg.set(name + ".Stick", amount);
        try {
            cfg.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * getInt returns 0 for a player with no entry, so a missing record reads as sword value 0.
     */
    public Integer getSword(String name) {
        File file = new File(mPluginPath, "Shop.yml");
        FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
        return cfg.getInt(name + ".Sword");
    }
}
