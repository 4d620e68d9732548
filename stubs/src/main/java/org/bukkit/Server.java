// Stand-in for a Minecraft server: runs the plug-in jar given as the first argument; console lines as in README.md.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	public final File dataFolder;
	private final ClassLoader loader;
	private final YamlConfiguration description;
	private final PluginManager pluginManager = new PluginManager();

	private Server(File jar) throws IOException {
		loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, Server.class.getClassLoader());
		description = loadResource("plugin.yml");
		dataFolder = new File(jar.getParentFile(), description.getString("name"));
	}

	public YamlConfiguration loadResource(String name) {
		return YamlConfiguration.loadConfiguration(new InputStreamReader(loader.getResourceAsStream(name)));
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/**
	 * Prints to standard output and returns nothing, whereas Bukkit's broadcastMessage sends the
	 * message to online players and returns how many received it.
	 */
	public void broadcastMessage(String message) {
		System.out.println(message);
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File(args[0]));
		Bukkit.server = server;
		JavaPlugin plugin = (JavaPlugin) server.loader.loadClass(server.description.getString("main")).getConstructor().newInstance();
		plugin.onEnable();
		Map<String, Player> players = new HashMap<>();
		CommandSender console = new CommandSender("CONSOLE");
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = input.readLine()) != null && !line.equals("stop");) {
			String[] words = line.split(" ");
			if (words[0].equals("join")) {
				Player player = players.computeIfAbsent(words[1], Player::new);
				server.pluginManager.callEvent(new PlayerJoinEvent(player));
				player.playedBefore = true;
			} else if (words[0].equals("perm")) {
				players.get(words[1]).permissions.add(words[2]);
			} else {
				CommandSender sender = console;
				if (line.contains(" /")) {
					sender = players.get(words[0]);
					words = line.substring(line.indexOf('/') + 1).split(" ");
				}
				for (String name : server.description.getConfigurationSection("commands").getKeys(false)) {
					if (name.equalsIgnoreCase(words[0])) {
						plugin.onCommand(sender, new Command(name), words[0], Arrays.copyOfRange(words, 1, words.length));
					}
				}
			}
		}
	}
}
