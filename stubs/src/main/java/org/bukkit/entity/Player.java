/* Stand-in for the Bukkit API's Player: messages sent to it are printed and kept. */
package org.bukkit.entity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;

/**
 * Keeps and prints messages, where Bukkit's Player sends them to the client.
 */
public class Player implements OfflinePlayer {

	public final List<String> messages = new CopyOnWriteArrayList<>();
	private final String name;

	public Player(String name) {
		this.name = name;
	}

	public String getDisplayName() {
		return name;
	}

	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[to " + name + "] " + message);
	}

	@Override
	public boolean isOnline() {
		return Bukkit.getOnlinePlayers().contains(this);
	}

	@Override
	public Player getPlayer() {
		return isOnline() ? this : null;
	}
}
