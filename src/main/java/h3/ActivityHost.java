package h3;

import android.content.Context;

/** The context a theme screen starts activities and saves preferences from. */
public final class ActivityHost {

	public final Context context;

	public ActivityHost(Context context) {
		this.context = context;
	}
}
