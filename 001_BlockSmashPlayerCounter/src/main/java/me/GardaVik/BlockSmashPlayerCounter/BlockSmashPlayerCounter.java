/*
 * Counts players joining the server for the first time and stores the total as
 * Settings.PlayersJoined in the plugin config. The join handler reads the count, increments it,
 * broadcasts each configured line with its placeholders filled, then writes the new count back and
 * saves. The PlayerCount command either reports the stored count or reloads the config, each gated
 * by its own permission. All messages start with Prefix and use & colour codes.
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

public class BlockSmashPlayerCounter extends JavaPlugin implements Listener{
	
	/**
	 * Read once, when the plugin object is constructed, which happens before onEnable runs.
	 */
	public String Prefix = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Settings.Prefix"));
		
	@Override
	public void onEnable() {
		// Copies the default keys into the config before saving, so the Settings entries exist on
		// disk.
		this.getConfig().options().copyDefaults(true);
		saveConfig();
		
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
	}

	@EventHandler
	public void onPlayerJoinEvent(PlayerJoinEvent event) {
		// Returning players are ignored, so only first joins change the count.
		if (!event.getPlayer().hasPlayedBefore()) {
		int PlayerCount = this.getConfig().getInt("Settings.PlayersJoined");
		// With 41 stored, a new player makes it 42, which fills %Amount% and is also appended to
		// each line as a bracketed tag.
		PlayerCount += 1;
		//Do broadcast here
		for (String Message : getConfig().getStringList("Settings.PlayerCountBroadcast")) {
			Player player = event.getPlayer();
			if (Message.contains("%Player%")) {
				Message = Message.replaceAll("%Player%", player.getDisplayName());
			} if (Message.contains("%Amount%")) {
				Message = Message.replaceAll("%Amount%", Integer.toString(PlayerCount));
			}
		// Sends one broadcast per configured line.
		Bukkit.getServer().broadcastMessage(ChatColor.translateAlternateColorCodes('&', Prefix + Message + "&8&l[&5&l" + PlayerCount + "&8&l]"));
		}
		// Saved after the loop so the count persists across restarts.
		this.getConfig().set("Settings.PlayersJoined", PlayerCount);
		this.saveConfig();
		} else {
			return;
		}
	}
	
	@Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        if (cmd.getName().equalsIgnoreCase("PlayerCount")) {
       	if (args.length == 0 && sender.hasPermission("PlayerCount.Count")) {
    				int PlayerCount = this.getConfig().getInt("Settings.PlayersJoined");
    				//Do messages here
    				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + this.getConfig().getString("Settings.PlayerMessage1") + "&8&l[&5&l" + PlayerCount + "&8&l]" + this.getConfig().getString("Settings.PlayerMessage2")));
    				return true;
    				
    		} else if (args.length == 1 && args[0].equalsIgnoreCase("reload") && sender.hasPermission("PlayerCount.Reload")) {
    				//reload config here
    				this.reloadConfig();
    				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix + this.getConfig().getString("Settings.ReloadSucess")));
    				return true;
    		}
       	// Reached when no sub-command matched with its permission; a sender lacking Count gets
       	// BadPerms, and otherwise one lacking Reload gets ReloadBadPerms.
       	if ((!sender.hasPermission("PlayerCount.Count"))) {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix +this.getConfig().getString("Settings.BadPerms")));
            return true;
        	} if ((!sender.hasPermission("PlayerCount.Reload"))) {
        		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix +this.getConfig().getString("Settings.ReloadBadPerms")));
        		return true;
        	}
       	}
        
        // Always returns true, so Bukkit never shows the command's usage text.
        return true;
    }
}
