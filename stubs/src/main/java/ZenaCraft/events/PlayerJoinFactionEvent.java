/* Stand-in for ZenaFactions' PlayerJoinFactionEvent. */
package ZenaCraft.events;

import ZenaCraft.objects.Faction;

import org.bukkit.entity.Player;

public class PlayerJoinFactionEvent extends FactionEvent {

	public PlayerJoinFactionEvent(Player player, Faction faction) {
		super(player, faction);
	}
}
