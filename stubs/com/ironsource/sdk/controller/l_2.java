// Stand-in for the ad SDK's script wrapper (not available here).
package com.ironsource.sdk.controller;

/** A script guarded so that a failure is passed to the named callback instead of being lost. */
public class l_2 {
	private final String script;
	private final String errorCallback;

	private l_2(String script, String errorCallback) {
		this.script = script;
		this.errorCallback = errorCallback;
	}

	public static l_2 b(String script, String errorCallback) {
		return new l_2(script, errorCallback);
	}

	public String a() {
		return "try{" + script + "}catch(e){" + errorCallback + "(e.message);}";
	}
}
