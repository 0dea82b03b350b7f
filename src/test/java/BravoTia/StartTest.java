/*
 * Checks start-up and shut-down of BravoTia. It covers channels for configured factions, refusal
 * to enable on a missing or rejected token or a missing dependency, the goodbye on stop, and the
 * version check shown to operators. Each step builds a new server through Host, while Discord
 * keeps its guild and channels, so later starts find channels made earlier.
 */
package BravoTia;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

import stubs.Discord;

class StartTest {

	@Test
	void startHooksIntoTheGuildAndMakesOneChannelPerFaction() throws Exception {
		int from = Discord.messages.size();
		Host.start("Red, Blue");
		assertTrue(Host.app().isEnabled());
		Host.await(from, "general", "Hooked into MCServer: Bukkit stand-in");
		Host.await(from, "general", " Created a new channel for faction: Red");
		Host.await(from, "general", " Created a new channel for faction: Blue");
		Host.awaitChannel("red");
		Host.awaitChannel("blue");

		// The second start finds red and blue already in the guild, so no creation notice may
		// follow; its online set starts empty, hence 1 player.
		int again = Discord.messages.size();
		Host.start("Red, Blue").dispatch("join Eve");
		Host.await(again, "general", "Eve is now online on the server! (1 players currently online)");
		assertTrue(Discord.messages.stream().skip(again).noneMatch(m -> m.getValue().contains("Created a new channel")));
	}

	@Test
	void refusedStartsLeaveBravoTiaDisabled() throws Exception {
		// Host.load only loads the plug-ins, so enabling them here lets the test see the refusal.
		Host.load(null, "Red").getPluginManager().enablePlugins();
		assertFalse(Host.app().isEnabled());
		assertTrue(Host.log().contains(App.zenfac + "§cNo bot token has been set in the config; a bot token is required to connect to Discord."));

		// The token is 32 characters; the log must name that length and mention a Client Secret.
		Host.load("a".repeat(32), "Red").getPluginManager().enablePlugins();
		assertFalse(Host.app().isEnabled());
		assertTrue(Host.log().contains("(32)") && Host.log().contains("Client Secret"));

		// Discord gives 401 to any token other than Discord.TOKEN, so this login is expected to
		// fail.
		Host.load("b".repeat(59), "Red").getPluginManager().enablePlugins();
		assertFalse(Host.app().isEnabled());
		assertTrue(Host.log().contains(App.zenfac + "§cFailed to log in!"));

		Server server = Host.load(Discord.TOKEN, "Red");
		// Only BravoTia is enabled, leaving ZenaFactions disabled.
		server.getPluginManager().enablePlugin(server.getPluginManager().getPlugin("BravoTia"));
		assertFalse(Host.app().isEnabled());
		assertTrue(Host.log().contains("BravoTia can't work without ZenaFactions"));
	}

	@Test
	void stopSaysGoodbye() throws Exception {
		// An empty string gives an empty factions list.
		Server server = Host.start("");
		int from = Discord.messages.size();
		server.dispatch("stop");
		assertFalse(Host.app().isEnabled());
		Host.await(from, "general", "MCServer going offline. Goodbye!");
	}

	@Test
	void versionCheckTellsOnlineOperators() throws Exception {
		// Discord serves the update file list from this path, so each case rewrites it before
		// starting.
		Discord.files = Files.createTempFile("files", ".json");
		String[][] cases = {{"1.1", "New version: v1.1 found! (Current version: v1.0)"},
				{"1.0", "Newest version: v1.0, current version: 1.0, BravoTia is up to date!"}};
		for (String[] c : cases) {
			// The list ends with version c[0]; with 1.1 a new version is reported, and with 1.0,
			// the current version, the plug-in is expected to be up to date.
			Files.writeString(Discord.files, "[{\"fileName\":\"BravoTia-0.9-a.jar\"},{\"fileName\":\"BravoTia-" + c[0] + "-b.jar\"}]");
			Server server = Host.start("");
			server.dispatch("join Olive");
			// The player is online before becoming an operator, and the wait reads that player's
			// chat.
			server.dispatch("op Olive");
			Player op = Bukkit.getOfflinePlayer("Olive").getPlayer();
			Host.until(() -> op.messages.stream().anyMatch(m -> m.contains(c[1])));
			// The same text must also reach the log.
			assertTrue(Host.log().contains(c[1]));
		}
	}
}
