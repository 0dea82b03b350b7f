/* Stand-in for ZenaFactions' PlayerChangeRankEvent. */
package ZenaCraft.events;

import ZenaCraft.objects.Faction;
import ZenaCraft.objects.Rank;

import org.bukkit.entity.Player;

public class PlayerChangeRankEvent extends FactionEvent {

	private final Player target, actor;
	private final Rank oldRank, newRank;

	public PlayerChangeRankEvent(Faction faction, Player target, Player actor, Rank oldRank, Rank newRank) {
		super(null, faction);
		this.target = target;
		this.actor = actor;
		this.oldRank = oldRank;
		this.newRank = newRank;
	}

	public Player getTarget() {
		return target;
	}

	public Player getActor() {
		return actor;
	}

	public Rank getOldRank() {
		return oldRank;
	}

	public Rank getNewRank() {
		return newRank;
	}
}
