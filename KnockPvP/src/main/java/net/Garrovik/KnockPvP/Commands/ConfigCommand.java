/*
 * Echoes the plugin's configurable chat messages back to whoever runs the command. Two templates
 * come from the config and one is fixed. Each has the sender's name put in place of [Player], and
 * all three are sent as color-translated lines, with no permission or argument checks.
 */
package net.Garrovik.KnockPvP.Commands;

import net.Garrovik.KnockPvP.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ConfigCommand implements CommandExecutor {
    private Main mMain;

    public ConfigCommand(Main iMain) {
        this.mMain = iMain;
    }


    @Override
    public boolean onCommand(CommandSender p, Command command, String s, String[] args) {

        // Both config keys must exist, because getString yields null for a missing path and
        // replace is called on the result directly.
        String noPermString = mMain.getConfig().getString("Config.keine Berechtigung");
        String noCoinsString = "§cDu hast zu wenig Coins";
        String alreadyEffectString = mMain.getConfig().getString("Config.already Effekt");
        noPermString = noPermString.replace("[Player]",p.getName());
        noCoinsString = noCoinsString.replace("[Player]",p.getName());
        alreadyEffectString = alreadyEffectString.replace("[Player]", p.getName());
        // translateAlternateColorCodes turns '&' codes from the config into Minecraft color codes;
        // the fixed string already uses § codes and passes through unchanged.
        p.sendMessage(ChatColor.translateAlternateColorCodes('&',noPermString));
        p.sendMessage(ChatColor.translateAlternateColorCodes('&',noCoinsString));
        p.sendMessage(ChatColor.translateAlternateColorCodes('&',alreadyEffectString));
        return true;
    }

    }
