// Stand-in for the billing library's log record builder (not available here).
package com.google.android.gms.internal.play_billing;

public final class zzhd {
	private zzgu context;
	private zzga failure;
	private zzge success;

	public zzhd zzn(zzgu value) {
		context = value;
		return this;
	}

	public zzhd zzl(zzga value) {
		failure = value;
		return this;
	}

	public zzhd zzm(zzge value) {
		success = value;
		return this;
	}

	public zzhe zzf() {
		return new zzhe(context, failure, success);
	}
}
