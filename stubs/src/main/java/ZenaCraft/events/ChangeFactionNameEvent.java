/* Stand-in for ZenaFactions' ChangeFactionNameEvent. */
package ZenaCraft.events;

import ZenaCraft.objects.Faction;

public class ChangeFactionNameEvent extends FactionEvent {

	private final String oldName, newName;

	public ChangeFactionNameEvent(Faction faction, String newName) {
		super(null, faction);
		this.oldName = faction.getName();
		this.newName = newName;
	}

	public String oldName() {
		return oldName;
	}

	public String newName() {
		return newName;
	}
}
