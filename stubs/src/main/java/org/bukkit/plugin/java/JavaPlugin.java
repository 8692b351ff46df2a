// Stand-in for the game server's API, written for this plug-in.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Base of a plug-in's main class. Its name comes from the plugin.yml beside the class, so the
 * configuration, plugins/NAME/config.yml over the defaults of the jar's config.yml, can be read as
 * soon as the object is being built.
 */
public abstract class JavaPlugin {
	private final String name = resource("plugin.yml").getString("name");
	private FileConfiguration config;

	public String getName() {
		return name;
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(new File("plugins/" + name, "config.yml"));
		config.setDefaults(resource("config.yml"));
	}

	public void saveConfig() {
		try {
			getConfig().save(new File("plugins/" + name, "config.yml"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private YamlConfiguration resource(String file) {
		var in = getClass().getClassLoader().getResourceAsStream(file);
		return in == null ? new YamlConfiguration()
				: YamlConfiguration.loadConfiguration(new InputStreamReader(in, StandardCharsets.UTF_8));
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
