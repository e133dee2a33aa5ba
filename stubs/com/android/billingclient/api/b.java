// Stand-in for the billing library's client (not available here): unpaid, billing unavailable.
package com.android.billingclient.api;

import com.google.android.gms.internal.play_billing.zzai;
import com.google.android.gms.internal.play_billing.zzga;

import java.util.ArrayList;
import java.util.List;

public class b {
	/** Failure events logged, oldest first. */
	public final List<zzga> logged = new ArrayList<>();
	/** Purchases the store holds for this user: null = no billing service. Only a test sets it. */
	public List purchases;
	/** Yearly price the store offers: null = no product details. Only a test sets it. */
	public String price;

	public boolean isReady() {
		return purchases != null;
	}

	public void l(zzga event) {
		logged.add(event);
	}

	/** Answers ok with the store's purchases; call only when isReady(). */
	public void queryPurchasesAsync(String productType, q_2 listener) {
		listener.c(new h_2(0, ""), zzai.zzj(purchases));
	}
}
