package billing;

import com.android.billingclient.api.h_2;
import com.android.billingclient.api.x_2;

import java.util.ArrayList;
import java.util.List;

/** Caches the purchases the store reported, per product type. */
public final class BillingHelper {
	public final ArrayList inAppPurchases = new ArrayList();
	public final ArrayList subscriptions = new ArrayList();
	/** Told of every purchases answer; may be null. */
	public x_2 listener;

	/** Hands the store's answer to the helper's listener; a null list arrives as an empty one. */
	public static void dispatchPurchases(BillingHelper helper, h_2 result, List purchases) {
		if (helper.listener != null) {
			helper.listener.a(result, purchases == null ? new ArrayList() : new ArrayList(purchases));
		}
	}

}
