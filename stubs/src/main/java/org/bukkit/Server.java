/*
 * Stand-in for the Bukkit server (the host program): loads the plug-ins whose plugin.yml is on the
 * class path, enables them and reads console lines until "stop".
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;

public class Server {

	final Map<String, Player> players = new HashMap<>();
	final Set<Player> online = new LinkedHashSet<>();
	final Set<OfflinePlayer> operators = new LinkedHashSet<>();
	private final PluginManager pluginManager = new PluginManager();

	public Server() {
		// Each new Server replaces the last one here; Bukkit's setServer throws once a server is
		// set.
		Bukkit.server = this;
	}

	public String getName() {
		// The name is fixed here; Bukkit gives the running server implementation's name.
		return "Bukkit stand-in";
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public void dispatch(String line) {
		String[] args = line.trim().split(" +");
		Player player = args.length > 1 ? (Player) Bukkit.getOfflinePlayer(args[1]) : null;
		try {
			switch (args[0]) {
				case "join" -> {
					online.add(player);
					pluginManager.callEvent(new PlayerJoinEvent(player));
				}
				case "quit" -> {
					pluginManager.callEvent(new PlayerQuitEvent(player));
					online.remove(player);
				}
				case "op" -> operators.add(player);
				case "stop" -> pluginManager.disablePlugins();
				default -> {
					if (!pluginManager.dispatchCommand(args)) Bukkit.getLogger().warning("Unknown command: " + line);
				}
			}
		} catch (RuntimeException e) {
			Bukkit.getLogger().log(Level.WARNING, "Could not run: " + line, e);
		}
	}

	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%6$s%n");
		stubs.Discord.start();
		Server server = new Server();
		server.pluginManager.loadPlugins();
		server.pluginManager.enablePlugins();
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
		String line = "";
		while (!line.equals("stop")) {
			line = console.readLine();
			if (line == null) line = "stop";
			server.dispatch(line);
		}
		Thread.sleep(1000);
		System.exit(0);
	}
}
