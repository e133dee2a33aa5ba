// Stand-in for the ad SDK's banner layout (not available here).
package com.ironsource;

import android.view.View;
import android.view.ViewGroup;

/** c = the banner's container (may be null), d = the ad view placed in it. */
public class xb {
	public final ViewGroup c;
	public final View d;

	public xb(ViewGroup container, View adView) {
		this.c = container;
		this.d = adView;
	}
}
