// Stand-in for the billing library's log event factory (not available here).
package com.android.billingclient.api;

import com.google.android.gms.internal.play_billing.zzga;

public final class h0_2 {
	private h0_2() {
	}

	/** A failure event: why it failed, which operation, and the answer given. */
	public static zzga a(int reason, int operation, h_2 result) {
		return new zzga(reason, operation, result.a, result.b);
	}
}
