/*
 * Runs the plug-in from target/classes through the harness in org.bukkit.Server with scripted
 * console input and checks every printed line.
 */
package me.GardaVik.BlockSmashPlayerCounter;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import org.bukkit.Server;
import org.junit.Test;

public class BlockSmashPlayerCounterTest {
	@Test
	public void countsFirstJoinsAndChecksPermissions() throws Exception {
		File config = new File("target/BlockSmashPlayerCounter/config.yml");
		// Drops config.yml from earlier runs so the plug-in starts from its jar defaults.
		config.delete();
		PrintStream console = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Alice's second join prints nothing, as she has played before; Bob gains
		// PlayerCount.Count yet is still refused reload, which the console, holding every
		// permission, performs.
		System.setIn(new ByteArrayInputStream(("join Alice\njoin Bob\njoin Alice\nBob /playercount\nperm Bob PlayerCount.Count\n"
				+ "Bob /playercount reload\nplayercount reload\nBob /playercount\n").getBytes()));
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		Server.main(new String[] { "target/classes" });
		System.setOut(console);
		config.delete();
		String prefix = "§8[§5Players§8] ";
		assertEquals(prefix + "§7Welcome Alice, player 1 §8§l[§5§l1§8§l]\n"
				+ prefix + "§7Welcome Bob, player 2 §8§l[§5§l2§8§l]\n"
				+ "[Bob] " + prefix + "§cNo permission.\n"
				+ "[Bob] " + prefix + "§cNo permission to reload.\n"
				+ "[CONSOLE] " + prefix + "§aReloaded.\n"
				+ "[Bob] " + prefix + "§7Joined: §8§l[§5§l2§8§l]\n", printed.toString("UTF-8"));
	}
}
