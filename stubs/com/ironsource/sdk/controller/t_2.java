// Stand-in for the ad SDK's web controller (not available here).
package com.ironsource.sdk.controller;

import com.ironsource.kc;

/** V runs scripts in the controller's web view; k() names the script function told of failures. */
public class t_2 {
	public final kc V;
	private final String errorCallback;

	public t_2(kc webView, String errorCallback) {
		this.V = webView;
		this.errorCallback = errorCallback;
	}

	public String k() {
		return errorCallback;
	}
}
