/* Stand-in for ZenaFactions' PlayerLeaveFactionEvent. */
package ZenaCraft.events;

import ZenaCraft.objects.Faction;

import org.bukkit.entity.Player;

public class PlayerLeaveFactionEvent extends FactionEvent {

	public PlayerLeaveFactionEvent(Player player, Faction faction) {
		super(player, faction);
	}
}
