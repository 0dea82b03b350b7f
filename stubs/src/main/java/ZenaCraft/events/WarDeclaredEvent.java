/* Stand-in for ZenaFactions' WarDeclaredEvent. */
package ZenaCraft.events;

import ZenaCraft.objects.War;

import org.bukkit.event.Event;

public class WarDeclaredEvent extends Event {

	private final War war;

	public WarDeclaredEvent(War war) {
		this.war = war;
	}

	public War getWar() {
		return war;
	}
}
