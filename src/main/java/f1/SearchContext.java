package f1;

import android.content.Context;

/**
 * The search screen's context (an Activity), used to launch recent apps.
 */
public final class SearchContext {
	public final Context context;

	public SearchContext(Context context) {
		this.context = context;
	}
}
