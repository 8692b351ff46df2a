/*
 * Handles the upgrade command by passing any player sender to InventoryClass.mUpg and answering
 * non-players with an error message.
 */
package net.Garrovik.KnockPvP.Commands;

import net.Garrovik.KnockPvP.Main;
import net.Garrovik.KnockPvP.utils.InventoryClass;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class UpgradeCommand implements CommandExecutor {
    private Main mMain;
    /**
     * Created once in the constructor; Main registers two instances for Upgrades and Shop, so each
     * command owns a separate InventoryClass.
     */
    private InventoryClass mInventoryClass;

    public UpgradeCommand(Main iMain) {
        this.mMain = iMain;
        this.mInventoryClass = new InventoryClass(mMain);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String s, String[] args) {
        if(sender instanceof Player){
        Player p = (Player) sender;
        mInventoryClass.mUpg(p);
    }else{
            sender.sendMessage("§cDu must ein Spieler sein, um disen Befehl ausführen zu können");
        }
        return true;
    }

}
