// Stand-in for the billing library's success event (not available here).
package com.google.android.gms.internal.play_billing;

public final class zzge {
	public final int operation;

	public zzge(int operation) {
		this.operation = operation;
	}
}
