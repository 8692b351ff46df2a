/*
 * Checks the update notice the plug-in gives at enable on the console and at join to a player
 * holding KnockPvP.update. The JVM's HTTP proxy is pointed at a local HTTP server that answers
 * with the version written to versions.txt. With 0.3 the notice reports the newest version, 0.4
 * reports an older one, and a port where nothing listens produces the connection error.
 */
package net.Garrovik.KnockPvP;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Material;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

import standin.VersionApi;

/** The check POSTs to the fixed address of the version API; the JVM's proxy settings send it to the stand-in. */
class UpdateCheckTest extends ServerTest {

	/**
	 * config.yml is written before enable, so the plug-in starts with updater on.
	 */
	@BeforeEach
	void updaterOn() throws Exception {
		set("config.yml", "Config.updater", true);
		// Only the host is set here. The port is set once the local server or a free port is
		// known.
		System.setProperty("http.proxyHost", "127.0.0.1");
	}

	@AfterEach
	void proxyOff() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	private String enableAndJoin(String version) throws Exception {
		Path versions = Files.writeString(Path.of("versions.txt"), "49946=" + version + "\n");
		// Port 0 lets the system choose a free port, which is then handed to the proxy setting.
		HttpServer api = VersionApi.start(0, versions);
		System.setProperty("http.proxyPort", String.valueOf(api.getAddress().getPort()));
		try {
			enable();
			return run("perm Alice KnockPvP.update", "join Alice");
		} finally {
			// The finally block stops the server even when enable or the join fails, so its port
			// is released.
			api.stop(0);
		}
	}

	@Test
	void currentVersion() throws Exception {
		String printed = enableAndJoin("0.3");
		assertTrue(printed.contains("[console] §2Du hast die aktuellste Version des §6KnockPvP §2Plugin installiert"), printed);
		assertTrue(printed.contains("[Alice] §2Du hast die aktuellste Version"), printed);
	}

	@Test
	void otherVersion() throws Exception {
		String printed = enableAndJoin("0.4");
		assertTrue(printed.contains("[console] §cDu hast nicht die aktuellste Version"), printed);
		assertTrue(printed.contains("[Alice] §cDu hast nicht die aktuellste Version"), printed);
	}

	@Test
	void noConnection() throws Exception {
		// The socket closes at the end of this block, so nothing listens on that port and the
		// connection is refused.
		try (ServerSocket free = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", String.valueOf(free.getLocalPort()));
		}
		enable();
		String printed = run("perm Alice KnockPvP.update", "join Alice");
		// The check runs at enable and again at Alice's join, and each failure reaches the console
		// once.
		assertEquals(2, printed.lines().filter(l -> l.equals("[console] §cERROR: Keine Verbindung zu SpigotMC")).count(), printed);
		// The join kit is still given when the check fails.
		assertEquals(Material.WOOD_SWORD, slot("Alice", 0).getType());
	}
}
