/* Stand-in for ZenaFactions' LoanCreateEvent. */
package ZenaCraft.events;

import ZenaCraft.objects.Faction;
import ZenaCraft.objects.Loan;

public class LoanCreateEvent extends FactionEvent {

	private final Loan loan;

	public LoanCreateEvent(Faction faction, Loan loan) {
		super(null, faction);
		this.loan = loan;
	}

	public Loan getLoan() {
		return loan;
	}
}
