/* Stand-in for the Bukkit API's Bukkit: static access to the running stand-in Server. */
package org.bukkit;

import java.util.Collection;
import java.util.Set;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

	static Server server;

	public static Server getServer() {
		return server;
	}

	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}

	public static Logger getLogger() {
		return Logger.getLogger("Minecraft");
	}

	public static Set<OfflinePlayer> getOperators() {
		return server.operators;
	}

	public static Collection<? extends Player> getOnlinePlayers() {
		return server.online;
	}

	public static OfflinePlayer getOfflinePlayer(String name) {
		// Here any name maps to one Player, even offline, unlike Bukkit.
		return server.players.computeIfAbsent(name, Player::new);
	}
}
