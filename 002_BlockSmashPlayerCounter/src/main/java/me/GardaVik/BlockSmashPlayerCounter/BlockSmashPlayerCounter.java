/*
 * Counts players joining the server for the first time, keeping the running total in the plugin
 * config under Settings.PlayerCount. On a first join, the join handler adds one to the stored
 * count, broadcasts each configured line with the player's name and new count filled in, then
 * saves the count. The PlayerCount command shows the stored count or reloads the config.
 */
package me.GardaVik.BlockSmashPlayerCounter;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class BlockSmashPlayerCounter extends JavaPlugin implements Listener {

	/**
	 * Read once when the plugin object is built, so reloading the config leaves Prefix unchanged.
	 */
	public String Prefix = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Settings.Prefix"));
		
	public void onEnable() {
		// Writes the bundled defaults into the config file for any keys it lacks.
		getConfig().options().copyDefaults(true);
		saveConfig();
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
	}
	
	@EventHandler
    public void onPlayerJoinEvent(PlayerJoinEvent event)
    {
		 if (event.getPlayer().hasPlayedBefore())
         {
             return;
         }
		 else {
			 int PlayerCount  = getConfig().getInt("Settings.PlayerCount");
			 // Incremented before the loop so every broadcast shows the new total: a stored 41 is
			 // shown and saved as 42.
			 PlayerCount = PlayerCount + 1;
			 for(String Message : getConfig().getStringList("Settings.PlayerCountBroadcast")) {
				 Player player = event.getPlayer();
					 if(Message.contains("%Player%")) {
						 Message = Message.replaceAll("%Player%", player.getDisplayName());
					 }
					 if(Message.contains("%Amount%")) {
						 Message=Message.replaceAll("%Amount%", Integer.toString(PlayerCount));
					 }
					 // Each configured line gets the prefix and a "[#count]" tag appended.
					 Bukkit.getServer().broadcastMessage(ChatColor.translateAlternateColorCodes('&', Prefix + Message + "&8&l[&e&l#" + PlayerCount +"&8&l]"));
				 }
			 getConfig().set("Settings.PlayerCount", PlayerCount);
			 saveConfig();
		 }
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (cmd.getName().equalsIgnoreCase("PlayerCount")) {
			if (args.length == 0 && sender.hasPermission("PlayerCount.Count")) {
				int PlayerCount = getConfig().getInt("Settings.PlayerCount");
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&',Prefix + getConfig().getString("Settings.PlayerMessage1") + "&8&l[&5&l" + PlayerCount +"&8&l]" +getConfig().getString("Settings.PlayerMessage2")));
				return true;
			}

			if (args.length == 1 && args[0].equalsIgnoreCase("reload") && sender.hasPermission("PlayerCount.Reload")) {
			reloadConfig();
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&',Prefix + getConfig().getString("Settings.ReloadSucess")));
			return true;
			}

			// Reached when neither case above matched: without Count permission the sender gets
			// BadPerms, otherwise without Reload permission they get ReloadBadPerms.
			if (!sender.hasPermission("PlayerCount.Count")) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&',Prefix + getConfig().getString("Settings.BadPerms")));
				return true;
			}
			if (!sender.hasPermission("PlayerCount.Reload")) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&',Prefix + getConfig().getString("Settings.ReloadBadPerms")));
				return true;
			}
		}
		// Returning true in every case means Bukkit never shows the command's usage text.
		return true;
	}
}
