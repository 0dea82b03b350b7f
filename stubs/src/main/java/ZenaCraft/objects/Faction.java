/* Stand-in for ZenaFactions' Faction. */
package ZenaCraft.objects;

public class Faction {

	private String name;

	public Faction(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
