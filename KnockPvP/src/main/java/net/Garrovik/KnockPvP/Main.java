/*
 * Plugin entry point. On enable it binds seven chat commands to their executors, creates the
 * listener objects with a reference back to the plugin, and, if enabled, asks the SpigotMC API
 * whether this version is current. It then writes missing default config entries to disk. Several
 * config flags are copied into public fields when the object is constructed, and shared message
 * strings and the help text live here for other classes to use. The version check exists twice:
 * once reporting to the console at startup and once to a given player.
 */
package net.Garrovik.KnockPvP;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import net.Garrovik.KnockPvP.Commands.CoinsCommand;
import net.Garrovik.KnockPvP.Commands.ConfigCommand;
import net.Garrovik.KnockPvP.Commands.HilfeCommand;
import net.Garrovik.KnockPvP.Commands.NeuCommand;
import net.Garrovik.KnockPvP.Commands.ReloadCommand;
import net.Garrovik.KnockPvP.Commands.UpgradeCommand;
import net.Garrovik.KnockPvP.listeners.Deathlistener;
import net.Garrovik.KnockPvP.listeners.Droppedlistener;
import net.Garrovik.KnockPvP.listeners.Egglistener;
import net.Garrovik.KnockPvP.listeners.Events;
import net.Garrovik.KnockPvP.listeners.Hitlistener;
import net.Garrovik.KnockPvP.listeners.ItemThrowlistener;
import net.Garrovik.KnockPvP.listeners.JoinListener;
import net.Garrovik.KnockPvP.listeners.Movelistener;
import net.Garrovik.KnockPvP.listeners.Nahrunglistener;
import net.Garrovik.KnockPvP.listeners.PotionEffectslistener;
import net.Garrovik.KnockPvP.listeners.SpecialItemslistener;
import net.Garrovik.KnockPvP.listeners.UpgradeAusglistener;
import net.Garrovik.KnockPvP.listeners.Upgradelistener;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
    /**
     * Start of the form body posted to the version API; the number appended at the call sites
     * becomes the resource value.
     */
    public String key = "key=YOUR_API_KEY&resource=";
    public String noPerm = "§cDu hast keine Rechte dafür";
    public String noCoins = "§cDu hast zu wenig Coins";
    /**
     * Compared as an exact string with the first line the API returns, so any different text, such
     * as 0.3.1, counts as outdated.
     */
    public String plversion = "0.3";
    /**
     * These initializers run once when the plugin object is constructed, before onEnable and
     * loadConfig, so the fields keep the values read then and do not follow later edits; a missing
     * key gives false or 0.
     */
    public boolean updater = this.getConfig().getBoolean("Config.updater");
    public boolean essen = this.getConfig().getBoolean("Config.Nahrung");
    public int level = this.getConfig().getInt("Config.Level");
    public boolean Wetteraus = this.getConfig().getBoolean("Config.Wetter aus");

    @Override
    public void onEnable() {
        System.out.println("KnockPvP wurde aktiviert");
        // getPluginCommand returns null for a command not declared in plugin.yml, so every name
        // here must be declared there; Upgrades and Shop get separate but identical UpgradeCommand
        // instances.
        Bukkit.getPluginCommand("Upgrades").setExecutor(new UpgradeCommand(this));
        Bukkit.getPluginCommand("Shop").setExecutor(new UpgradeCommand(this));
        Bukkit.getPluginCommand("Coins").setExecutor(new CoinsCommand(this));
        Bukkit.getPluginCommand("Neu").setExecutor(new NeuCommand(this));
        Bukkit.getPluginCommand("Hilfe").setExecutor(new HilfeCommand(this));
        Bukkit.getPluginCommand("Config").setExecutor(new ConfigCommand(this));
        Bukkit.getPluginCommand("KPvP").setExecutor(new ReloadCommand(this));
        // The listener objects are not stored; each is given only the plugin reference.
        new JoinListener(this);
        new Events(this);
        new ItemThrowlistener(this);
        new UpgradeAusglistener(this);
        new Upgradelistener(this);
        new PotionEffectslistener(this);
        new SpecialItemslistener(this);
        new Deathlistener(this);
        new Droppedlistener(this);
        new Movelistener(this);
        new Hitlistener(this);
        new Egglistener(this);
        new Nahrunglistener(this);

        // When the updater flag is set, this makes a blocking HTTP request on the thread that
        // enables the plugin. The flag was captured at construction, so the config written by
        // loadConfig afterwards does not change it.
        this.versionCheckerConf();
        this.loadConfig();

    }

    @Override
    public void onDisable() {
        System.out.println("KnockPvP wurde Deaktiviert");
    }


    /**
     * Sends a fixed list of help lines to the player; the text is hardcoded here rather than read
     * from the config.
     */
    public void mhilfe(Player p) {
        p.sendMessage("§6§lHilfe");
        p.sendMessage("§3§l/Upgrades §aum den Shop zu öffnen");
        p.sendMessage("§3§l/Shop §aum den Shop zu öffnen");
        p.sendMessage("§3§l/Hilfe §aum die Hilfe zu öffnen");
        p.sendMessage("§3§l/Neu §aum neu zu starten");
        p.sendMessage("§3§l/Coins §aum seine Coins anzeigen zu lassen");
        p.sendMessage("§3§l/KPvP reload §aum die Config neu zu laden");
        p.sendMessage("§a§lPlugin made by §6§lExampleDev");
    }

    private void loadConfig() {
        // copyDefaults(true) merges the bundled default values into the loaded config, and
        // saveConfig then writes them out so missing keys appear in config.yml.
        getConfig().options().copyDefaults(true);
        saveConfig();
    }

    /**
     * Per-player variant of the startup check: it posts the request body, reads only the first
     * response line and tells the player whether it equals plversion; connection failures are
     * reported on the console, not to the player.
     */
    public void versionCheckerjoin(Player p) {
        if (updater) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(
                        "http://www.spigotmc.org/api/general.php").openConnection();
                // Output must be enabled before getOutputStream is called, which is what lets the
                // POST carry a body.
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                connection
                        .getOutputStream()
                        .write((key + 49946).getBytes(
                                "UTF-8"));
                String version = new BufferedReader(new InputStreamReader(connection.getInputStream())).readLine();

                if (version.equals(plversion)) {
                    p.sendMessage("§6Du hast die aktuellste Version des Plugins installiert");
                } else {
                    p.sendMessage("§cDu hast nicht die aktuellste Version des Plugins installiert");
                }
            } catch (IOException e) {
                getServer().getConsoleSender().sendMessage("§cERROR: Keine Verbindung zu SpigotMC");
                e.printStackTrace();
            }
        }
    }

    /**
     * Same request and comparison as versionCheckerjoin, but the outcome goes to the console; it
     * is called once from onEnable.
     */
    private void versionCheckerConf() {
        if (this.updater == true) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(
                        "http://www.spigotmc.org/api/general.php").openConnection();
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                connection
                        .getOutputStream()
                        .write((key + 49946).getBytes(
                                "UTF-8"));
                String version = new BufferedReader(new InputStreamReader(connection.getInputStream())).readLine();

                if (version.equals(plversion)) {
                    getServer().getConsoleSender().sendMessage("§2Du hast die aktuellste Version des §6KnockPvP §2Plugin installiert");
                } else {
                    getServer().getConsoleSender().sendMessage(
                            "§cDu hast nicht die aktuellste Version des §6KnockPvP §cPlugin installiert");
                }
            } catch (IOException e) {
                getServer().getConsoleSender().sendMessage("§cERROR: Keine Verbindung zu SpigotMC");
                e.printStackTrace();
            }
        }
    }

}
