// Stand-in for Bukkit's JavaPlugin: config.yml in its data folder, with the jar's own as defaults.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import org.bspfsystems.yamlconfiguration.file.FileConfiguration;
import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class JavaPlugin {
	private final File configFile = new File(Bukkit.getServer().dataFolder, "config.yml");
	private FileConfiguration config;

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		config = configFile.exists() ? YamlConfiguration.loadConfiguration(configFile) : new YamlConfiguration();
		config.setDefaults(Bukkit.getServer().loadResource("config.yml"));
	}

	public void saveConfig() {
		configFile.getParentFile().mkdirs();
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			// A failed save throws UncheckedIOException in this stub, whereas Bukkit's JavaPlugin
			// logs the error and carries on.
			throw new UncheckedIOException(e);
		}
	}

	public void onEnable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
