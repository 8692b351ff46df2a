/*
 * Passes a player who runs the help command to Main.mhilfe, which prints the help text beginning
 * "§6§lHilfe". A console or other non-player sender gets a German refusal instead.
 */
package net.Garrovik.KnockPvP.Commands;

import net.Garrovik.KnockPvP.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * /Hilfe shows a player the help.
 */
public class HilfeCommand implements CommandExecutor {
    private Main mMain;

    public HilfeCommand(Main iMain) {
        this.mMain = iMain;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String s, String[] args) {
        if(sender instanceof Player){
        mMain.mhilfe((Player) sender);
    }else{
            sender.sendMessage("§cDu must ein Spieler sein, um diesen Befehl ausführen zu können");
        }
        return true;
    }
}
