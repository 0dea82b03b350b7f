/* Stand-in for ZenaFactions' War. */
package ZenaCraft.objects;

public class War {

	private final Faction attackers, defenders;

	public War(Faction attackers, Faction defenders) {
		this.attackers = attackers;
		this.defenders = defenders;
	}

	public Faction getAttackers() {
		return attackers;
	}

	public Faction getDefenders() {
		return defenders;
	}
}
