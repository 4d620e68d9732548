// Stand-in for Bukkit's Player: holds only the permission nodes given to it.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
	public final Set<String> permissions = new HashSet<>();
	public boolean playedBefore;

	public Player(String name) {
		super(name);
	}

	@Override
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public String getDisplayName() {
		return name;
	}

	public boolean hasPlayedBefore() {
		return playedBefore;
	}
}
