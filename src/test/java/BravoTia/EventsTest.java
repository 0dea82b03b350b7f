/*
 * Runs the two plug-ins once for the whole class, with factions Gold and Iron and two players
 * online. It then drives player and faction events through console lines and waits for the
 * expected notices in the matching Discord channels. Each test first notes how many messages
 * Discord already holds and looks only at later ones. The tests share the server, its channels and
 * its factions, but not each other's messages.
 */
package BravoTia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ZenaCraft.objects.Faction;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import stubs.Discord;

class EventsTest {

	static Server server;

	@BeforeAll
	static void start() throws Exception {
		// "Gold, Iron" is written inside a YAML list, so ZenaFactions starts with two factions.
		server = Host.start("Gold, Iron");
		server.dispatch("join Ann");
		server.dispatch("join Bob");
		// Discord answers channel creation after a delay, so both faction channels are awaited
		// before any test runs.
		Host.awaitChannel("gold");
		Host.awaitChannel("iron");
		// Ghost joins the faction list after start-up, and the warp test expects it to have no
		// channel.
		ZenaCraft.App.factionIOstuff.getFactionList().add(new Faction("Ghost"));
	}

	@Test
	void joinAndQuitCountOnlinePlayers() throws Exception {
		int from = Discord.messages.size();
		// This is read before the join, so with two players online the join notice should say 3
		// and the quit notice 2.
		int online = Bukkit.getOnlinePlayers().size();
		server.dispatch("join Cid");
		Host.await(from, "general", "Cid is now online on the server! (" + (online + 1) + " players currently online)");
		server.dispatch("quit Cid");
		// The quit event fires while the player is still in the online set, yet the expected count
		// already leaves that player out.
		Host.await(from, "general", "Cid is now offline. (" + online + " players currently online)");
	}

	@Test
	void createdFactionGetsAChannelThatFollowsItsRename() throws Exception {
		int from = Discord.messages.size();
		server.dispatch("create Ann Steel");
		Host.await(from, "general", "Ann created a new faction named: Steel");
		// The channel name is lower case because Discord lowercases text channel names.
		Host.awaitChannel("steel");
		server.dispatch("joinf Bob Steel");
		Host.await(from, "steel", " Bob joined your Faction!");

		// The faction takes its new name only after the event has reached the listeners, so the
		// event still carries the old name Steel.
		server.dispatch("rename Steel Bronze");
		Host.awaitChannel("bronze");
		Host.await(from, "bronze", "the faction admins changed your factions name from: Steel to: Bronze");
		server.dispatch("colour Bronze");
		Host.await(from, "bronze", "Your faction colour was changed!");
	}

	@Test
	void factionNoticesReachTheFactionChannel() throws Exception {
		int from = Discord.messages.size();
		// The four commands go out back to back; the waits below only need each notice to arrive,
		// in any order.
		server.dispatch("leavef Bob Gold");
		server.dispatch("loan Gold 1234.5");
		server.dispatch("newrank Ann Gold Captain 3");
		// The arguments are actor, target, faction, old rank and new rank, so the expected text
		// reads as the second player promoted by the first.
		server.dispatch("rank Ann Bob Gold Member Captain");
		Host.await(from, "gold", " Bob left your Faction!");
		// 1234.5 is expected as 1,234.50, with the comma grouping and two decimals that
		// formatMoney produces.
		Host.await(from, "gold", "a loan worth 1,234.50 was created by your faction!");
		Host.await(from, "gold", "Ann created a new rank for your faction named: Captain and has 3 permissions");
		Host.await(from, "gold", "Bob had their rank changed by: Ann from: Member to: Captain");
	}

	@Test
	void warIsAnnouncedToEachSideWithAChannel() throws Exception {
		int from = Discord.messages.size();
		server.dispatch("war Gold Iron");
		Host.await(from, "iron", "Gold declared war on you! Rush to the server to defend your faction's territory!");
		Host.await(from, "gold", "Your faction declared war upon: Iron Rush to the server to defend your faction's territory!");
		// The second player joins Ghost, which has no channel, before Gold declares war on it.
		server.dispatch("joinf Bob Ghost");
		server.dispatch("war Gold Ghost");
		Host.await(from, "gold", "Your faction declared war upon: Ghost Rush to the server to defend your faction's territory!");
		// PluginManager logs a listener that throws as "Could not pass event", so the absence of
		// that text shows no handler failed during these wars.
		assertEquals(-1, Host.log().indexOf("Could not pass event"));
	}

	@Test
	void warpIsAnnouncedOnlyWithAPlayerAndAChannel() throws Exception {
		int from = Discord.messages.size();
		// Ghost has no channel, so the error is expected as the first player's last chat message,
		// with App.zenfac in front, instead of a Discord notice.
		server.dispatch("warp Ann Ghost lost 1 2 3");
		Player ann = Bukkit.getOfflinePlayer("Ann").getPlayer();
		assertEquals(App.zenfac + "§cCould not find a channel for your faction!", ann.messages.get(ann.messages.size() - 1));

		// Nobody never joined, so the event carries a null player, and the last assertion checks
		// that no notice for warp far was posted.
		server.dispatch("warp Nobody Iron far 1 2 3");
		server.dispatch("warp Ann Iron home 12.7 64 -3.5");
		// 12.7, 64 and -3.5 are expected as 13, 64 and -4, rounding halves away from zero;
		// Math.round would give -3.
		Host.await(from, "iron", " Ann created a new warp: home located at: (13,64,-4)");
		assertTrue(Discord.messages.stream().skip(from).noneMatch(m -> m.getValue().contains("warp: far")));
	}
}
