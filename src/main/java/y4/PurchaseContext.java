package y4;

import billing.BillingHelper;

import com.android.billingclient.api.x_2;

/** One purchases query: who hears the answer, the product type asked for, and the cache to fill. */
public final class PurchaseContext {
	public final x_2 listener;
	public final String skuType;
	public final BillingHelper billingManager;

	public PurchaseContext(x_2 listener, String skuType, BillingHelper billingManager) {
		this.listener = listener;
		this.skuType = skuType;
		this.billingManager = billingManager;
	}
}
