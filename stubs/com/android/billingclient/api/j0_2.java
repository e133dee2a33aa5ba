// Stand-in for the billing library's answer constants (not available here).
package com.android.billingclient.api;

public final class j0_2 {
	/** The answer while no billing service is reachable. */
	public static final h_2 m = new h_2(3, "Billing service unavailable on device.");

	private j0_2() {
	}
}
