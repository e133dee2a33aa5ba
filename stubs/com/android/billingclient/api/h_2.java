// Stand-in for the billing library's result (not available here).
package com.android.billingclient.api;

/** A billing answer: a = response code (0 ok, 1 cancelled, 3 billing unavailable, 6 error), b = debug message. */
public final class h_2 {
	public final int a;
	public final String b;

	public h_2(int responseCode, String debugMessage) {
		this.a = responseCode;
		this.b = debugMessage;
	}
}
