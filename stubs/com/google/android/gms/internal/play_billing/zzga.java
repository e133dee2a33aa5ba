// Stand-in for the billing library's failure event (not available here).
package com.google.android.gms.internal.play_billing;

public final class zzga {
	public final int reason;
	public final int operation;
	public final int responseCode;
	public final String message;

	public zzga(int reason, int operation, int responseCode, String message) {
		this.reason = reason;
		this.operation = operation;
		this.responseCode = responseCode;
		this.message = message;
	}
}
