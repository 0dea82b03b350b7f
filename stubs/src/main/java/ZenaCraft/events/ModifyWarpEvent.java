/* Stand-in for ZenaFactions' ModifyWarpEvent. */
package ZenaCraft.events;

import ZenaCraft.objects.Faction;
import ZenaCraft.objects.Warp;

import org.bukkit.entity.Player;

public class ModifyWarpEvent extends FactionEvent {

	private final Warp warp;

	public ModifyWarpEvent(Player player, Faction faction, Warp warp) {
		super(player, faction);
		this.warp = warp;
	}

	public Warp getWarp() {
		return warp;
	}
}
