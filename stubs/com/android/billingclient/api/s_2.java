// Stand-in for the billing library's product of a query (not available here).
package com.android.billingclient.api;

/** a = product id, b = product type ("inapp", "subs" or "play_pass_subs"). */
public final class s_2 {
	public final String a;
	public final String b;

	public s_2(String productId, String productType) {
		this.a = productId;
		this.b = productType;
	}
}
