package purchase;

import billing.BillingHelper;

/** A purchases query whose answer goes to billingHelper. */
public final class PurchaseFlow {
	public final BillingHelper billingHelper;

	public PurchaseFlow(BillingHelper billingHelper) {
		this.billingHelper = billingHelper;
	}
}
