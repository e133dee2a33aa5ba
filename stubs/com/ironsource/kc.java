// Stand-in for the ad SDK's web view holder (not available here).
package com.ironsource;

import android.webkit.WebView;

public class kc {
	public final WebView c;

	public kc(WebView webView) {
		this.c = webView;
	}

	/** Runs the script in the web view. */
	public void a(String script) {
		c.loadUrl("javascript:" + script);
	}
}
