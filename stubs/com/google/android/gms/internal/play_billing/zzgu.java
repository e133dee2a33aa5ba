// Stand-in for the billing library's log context (not available here).
package com.google.android.gms.internal.play_billing;

public final class zzgu {
	public final String packageName;
	public final String libraryVersion;

	public zzgu(String packageName, String libraryVersion) {
		this.packageName = packageName;
		this.libraryVersion = libraryVersion;
	}
}
