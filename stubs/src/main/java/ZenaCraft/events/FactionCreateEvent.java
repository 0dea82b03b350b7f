/* Stand-in for ZenaFactions' FactionCreateEvent. */
package ZenaCraft.events;

import ZenaCraft.objects.Faction;

import org.bukkit.entity.Player;

public class FactionCreateEvent extends FactionEvent {

	public FactionCreateEvent(Player player, Faction faction) {
		super(player, faction);
	}
}
