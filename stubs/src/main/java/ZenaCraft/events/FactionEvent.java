/* Stand-in for the base of ZenaFactions' faction events: the faction, and the player who caused the event, if any. */
package ZenaCraft.events;

import ZenaCraft.objects.Faction;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public abstract class FactionEvent extends Event {

	private final Player player;
	private final Faction faction;

	protected FactionEvent(Player player, Faction faction) {
		this.player = player;
		this.faction = faction;
	}

	public Player getPlayer() {
		return player;
	}

	public Faction getFaction() {
		return faction;
	}
}
