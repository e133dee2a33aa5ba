// Stand-in for the billing library's helpers (not available here).
package com.google.android.gms.internal.play_billing;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.android.billingclient.api.h_2;

public final class zzb {
	private zzb() {
	}

	/** The answer carried in the intent's extras RESPONSE_CODE and DEBUG_MESSAGE; a missing code means ok. */
	public static h_2 zze(Intent intent, String tag) {
		if (intent == null) {
			zzk(tag, "Got null intent!");
			return new h_2(6, "An internal error occurred.");
		}
		Bundle extras = intent.getExtras();
		if (extras == null) {
			zzk(tag, "Unexpected null bundle received!");
			return new h_2(6, "");
		}
		Object code = extras.get("RESPONSE_CODE");
		return new h_2(code instanceof Integer ? (Integer) code : code == null ? 0 : 6,
				extras.getString("DEBUG_MESSAGE", ""));
	}

	public static void zzk(String tag, String message) {
		Log.w(tag, message);
	}

	public static void zzl(String tag, String message, Throwable throwable) {
		Log.w(tag, message, throwable);
	}
}
