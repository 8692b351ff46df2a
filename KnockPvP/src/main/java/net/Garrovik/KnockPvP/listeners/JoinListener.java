/*
 * Prepares each joining player: it suppresses the join message, gives the lobby inventory, fills
 * experience and hunger, and sets survival mode. Players with the KnockPvP.update permission also
 * get an update check while mMain.updater is set. That check compares a version string fetched
 * over HTTP with mMain.plversion.
 */
package net.Garrovik.KnockPvP.listeners;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import net.Garrovik.KnockPvP.Main;
import net.Garrovik.KnockPvP.utils.LobbyInventory;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinListener implements Listener {

	private Main mMain;

	Player p;

	public JoinListener(Main iMain) {
		mMain = iMain;
		Bukkit.getPluginManager().registerEvents(this, iMain);
	}

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		e.setJoinMessage(null);
		LobbyInventory mLobbyInventory = new LobbyInventory(p);
		mLobbyInventory.setInventory();

		p.setExp(1.0f);
		p.setLevel(mMain.level);
		p.setFoodLevel(20);
		p.setGameMode(GameMode.SURVIVAL);

		if (p.hasPermission("KnockPvP.update") && mMain.updater) {

			try {
				HttpURLConnection connection = (HttpURLConnection) new URL("http://www.spigotmc.org/api/general.php")
						.openConnection();
				connection.setDoOutput(true);
				connection.setRequestMethod("POST");
				// The POST body is built from mMain.key and 49946 and sent as UTF-8 bytes.
				connection.getOutputStream().write((mMain.key + 49946).getBytes("UTF-8"));
				// Only the first line of the response is used as the version; any further text is
				// ignored.
				String version = new BufferedReader(new InputStreamReader(connection.getInputStream())).readLine();

				// The comparison is exact, so any difference, even whitespace, produces the
				// outdated message.
				if (version.equals(mMain.plversion)) {
					p.sendMessage("§2Du hast die aktuellste Version des §6KnockPvP §2Plugins installiert");
				} else {
					p.sendMessage("§cDu hast nicht die aktuellste Version des §6KnockPvP §cPlugin installiert");
				}
			} catch (IOException ex) {
				// Connection and read failures are reported to the console, and the player
				// receives no version message.
				mMain.getServer().getConsoleSender().sendMessage("§cERROR: Keine Verbindung zu SpigotMC");
				ex.printStackTrace();
			}
		}
	}
}
