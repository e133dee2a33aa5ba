package b3;

import android.content.Context;

/**
 * The sidebar's context, used to launch its tools.
 */
public final class SidebarHost {
	public final Context context;

	public SidebarHost(Context context) {
		this.context = context;
	}
}
