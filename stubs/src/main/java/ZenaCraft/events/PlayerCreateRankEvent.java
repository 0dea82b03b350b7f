/* Stand-in for ZenaFactions' PlayerCreateRankEvent. */
package ZenaCraft.events;

import ZenaCraft.objects.Faction;
import ZenaCraft.objects.Rank;

import org.bukkit.entity.Player;

public class PlayerCreateRankEvent extends FactionEvent {

	private final Rank rank;

	public PlayerCreateRankEvent(Player player, Faction faction, Rank rank) {
		super(player, faction);
		this.rank = rank;
	}

	public Rank getRank() {
		return rank;
	}
}
