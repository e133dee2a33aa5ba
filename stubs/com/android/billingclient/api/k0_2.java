// Stand-in for the billing library's log sender (not available here): keeps the events, sends nothing.
package com.android.billingclient.api;

import android.content.Context;

import com.google.android.gms.internal.play_billing.zzhe;

import java.util.ArrayList;
import java.util.List;

public final class k0_2 {
	public final Context context;
	/** Events given so far, oldest first. */
	public final List<zzhe> events = new ArrayList<>();

	public k0_2(Context context) {
		this.context = context;
	}

	public void b(zzhe event) {
		events.add(event);
	}
}
