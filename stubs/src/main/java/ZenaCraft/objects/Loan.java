/* Stand-in for ZenaFactions' Loan. */
package ZenaCraft.objects;

public class Loan {

	private final double initAmount;

	public Loan(double initAmount) {
		this.initAmount = initAmount;
	}

	public double getInitAmount() {
		return initAmount;
	}
}
