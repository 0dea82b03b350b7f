/* Stand-in for ZenaFactions' ChangeFactionColourEvent. */
package ZenaCraft.events;

import ZenaCraft.objects.Faction;

public class ChangeFactionColourEvent extends FactionEvent {

	public ChangeFactionColourEvent(Faction faction) {
		super(null, faction);
	}
}
