/* Stand-in for ZenaFactions' Rank. */
package ZenaCraft.objects;

public class Rank {

	private final String name;
	private final int level;

	public Rank(String name, int level) {
		this.name = name;
		this.level = level;
	}

	public String getName() {
		return name;
	}

	public int getLevel() {
		return level;
	}
}
