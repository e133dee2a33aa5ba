package i3;

import android.app.Activity;

/** The activity a theme list belongs to. */
public final class ActivityRef {

	public final Activity activity;

	public ActivityRef(Activity activity) {
		this.activity = activity;
	}
}
