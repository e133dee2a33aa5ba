// Stand-in for the billing library's log record (not available here).
package com.google.android.gms.internal.play_billing;

/** One record: its context and a failure or a success event. */
public final class zzhe {
	public final zzgu context;
	public final zzga failure;
	public final zzge success;

	zzhe(zzgu context, zzga failure, zzge success) {
		this.context = context;
		this.failure = failure;
		this.success = success;
	}

	public static zzhd zzy() {
		return new zzhd();
	}
}
