/*
 * Stand-in for the ZenaFactions plug-in: its factions come from the "factions" list of its config and
 * from console commands, each of which fires the matching ZenaFactions event.
 */
package ZenaCraft;

import ZenaCraft.events.ChangeFactionColourEvent;
import ZenaCraft.events.ChangeFactionNameEvent;
import ZenaCraft.events.FactionCreateEvent;
import ZenaCraft.events.LoanCreateEvent;
import ZenaCraft.events.ModifyWarpEvent;
import ZenaCraft.events.PlayerChangeRankEvent;
import ZenaCraft.events.PlayerCreateRankEvent;
import ZenaCraft.events.PlayerJoinFactionEvent;
import ZenaCraft.events.PlayerLeaveFactionEvent;
import ZenaCraft.events.WarDeclaredEvent;
import ZenaCraft.objects.Faction;
import ZenaCraft.objects.Loan;
import ZenaCraft.objects.Rank;
import ZenaCraft.objects.War;
import ZenaCraft.objects.Warp;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.plugin.java.JavaPlugin;

public class App extends JavaPlugin {

	public static FactionIO factionIOstuff;
	private static final Common common = new Common();

	public static Common getCommon() {
		return common;
	}

	@Override
	public void onEnable() {
		factionIOstuff = new FactionIO();
		getConfig().getStringList("factions").forEach(name -> factionIOstuff.factions.add(new Faction(name)));
	}

	@Override
	public boolean onCommand(String[] a) {
		Event event = switch (a[0]) {
			case "create" -> {
				Faction faction = new Faction(a[2]);
				factionIOstuff.factions.add(faction);
				yield new FactionCreateEvent(player(a[1]), faction);
			}
			case "rename" -> new ChangeFactionNameEvent(faction(a[1]), a[2]);
			case "colour" -> new ChangeFactionColourEvent(faction(a[1]));
			case "joinf" -> new PlayerJoinFactionEvent(player(a[1]), faction(a[2]));
			case "leavef" -> new PlayerLeaveFactionEvent(player(a[1]), faction(a[2]));
			case "loan" -> new LoanCreateEvent(faction(a[1]), new Loan(Double.parseDouble(a[2])));
			case "rank" -> new PlayerChangeRankEvent(faction(a[3]), player(a[2]), player(a[1]), new Rank(a[4], 0), new Rank(a[5], 0));
			case "newrank" -> new PlayerCreateRankEvent(player(a[1]), faction(a[2]), new Rank(a[3], Integer.parseInt(a[4])));
			case "war" -> new WarDeclaredEvent(new War(faction(a[1]), faction(a[2])));
			case "warp" -> new ModifyWarpEvent(player(a[1]), faction(a[2]), new Warp(a[3],
					new Location(Double.parseDouble(a[4]), Double.parseDouble(a[5]), Double.parseDouble(a[6]))));
			default -> null;
		};
		if (event == null) return false;
		Bukkit.getPluginManager().callEvent(event);
		if (event instanceof ChangeFactionNameEvent rename) rename.getFaction().setName(rename.newName());
		return true;
	}

	private static Player player(String name) {
		return Bukkit.getOfflinePlayer(name).getPlayer();
	}

	private static Faction faction(String name) {
		return factionIOstuff.factions.stream().filter(f -> f.getName().equals(name)).findFirst().orElseThrow();
	}

	public static class FactionIO {

		private final List<Faction> factions = new CopyOnWriteArrayList<>();

		public List<Faction> getFactionList() {
			return factions;
		}
	}

	public static class Common {

		public String formatMoney(double amount) {
			return ChatColor.GOLD + String.format(Locale.ROOT, "%,.2f", amount);
		}
	}
}
