package h1;

import android.content.Intent;

/**
 * A recently used app shown by the search screen; intent is null when it cannot be launched.
 */
public final class RecentApp {
	public final Intent intent;

	public RecentApp(Intent intent) {
		this.intent = intent;
	}
}
