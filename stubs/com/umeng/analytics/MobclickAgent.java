// Stand-in for the Umeng analytics SDK (not available here): keeps event names, uploads nothing.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MobclickAgent {
	/** Names of the events recorded so far, oldest first. */
	public static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

	private MobclickAgent() {
	}

	public static void onEvent(Context context, String eventId) {
		events.add(eventId);
	}
}
