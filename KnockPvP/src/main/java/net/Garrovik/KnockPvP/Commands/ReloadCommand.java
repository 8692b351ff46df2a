/*
 * Handles /KPvP with exactly one argument, "reload" in any case. A sender holding KnockPvP.reload
 * gets config.yml read again and four Main fields set from the new values. A wrong or missing
 * argument gets the usage line, checked before the permission, and a sender without the permission
 * gets Main's noPerm text.
 */
package net.Garrovik.KnockPvP.Commands;

import net.Garrovik.KnockPvP.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * /KPvP reload loads config.yml again and reassigns the flags that Main read from it.
 */
public class ReloadCommand implements CommandExecutor {
    private Main mMain;

    public ReloadCommand(Main iMain) {
        this.mMain = iMain;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String s, String[] args) {
        // The length test comes first, so args[0] is never read from an empty array.
        if (args.length != 1 || !args[0].equalsIgnoreCase("reload")) {
            sender.sendMessage("§c/KPvP reload");
        } else if (sender.hasPermission("KnockPvP.reload")) {
            // The reload must come first, or the reads below would return the values cached before
            // the file changed.
            mMain.reloadConfig();
            mMain.updater = mMain.getConfig().getBoolean("Config.updater");
            mMain.essen = mMain.getConfig().getBoolean("Config.Nahrung");
            mMain.level = mMain.getConfig().getInt("Config.Level");
            mMain.Wetteraus = mMain.getConfig().getBoolean("Config.Wetter aus");
            sender.sendMessage("§aDie Config wurde neu geladen");
        } else {
            sender.sendMessage(mMain.noPerm);
        }
        return true;
    }
}
