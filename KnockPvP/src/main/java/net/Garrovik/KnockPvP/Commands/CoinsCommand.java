/*
 * Sends a player their coin balance, read from plugins/KnockPvP/money.yml under "<player
 * name>.money"; any other sender gets a refusal. The file is loaded again on every call, so
 * changes written by other code show at once.
 */
package net.Garrovik.KnockPvP.Commands;

import java.io.File;

import net.Garrovik.KnockPvP.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * /Coins tells a player their coins, read from money.yml as the shops read them.
 */
public class CoinsCommand implements CommandExecutor {
    private Main mMain;

    public CoinsCommand(Main iMain) {
        this.mMain = iMain;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String s, String[] args) {
        if(sender instanceof Player){
        Player p = (Player) sender;
        // A player without an entry reads as 0, so a new player sees "0 Coins".
        int money = YamlConfiguration.loadConfiguration(new File("plugins/KnockPvP", "money.yml")).getInt(p.getName() + ".money");
        p.sendMessage("§aDu hast §6" + money + " Coins");
    }else{
            sender.sendMessage("§cDu must ein Spieler sein, um diesen Befehl ausführen zu können");
        }
        // Returning true keeps Bukkit from also sending the command's usage text.
        return true;
    }
}
