// Stand-in for the ad SDK's activity delegate interface (not available here).
package com.facebook.ads.internal.api;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public interface AudienceNetworkActivityApi {
	void onCreate(Bundle bundle);
	void onStart();
	void onPause();
	void onResume();
	void onStop();
	void onSaveInstanceState(Bundle bundle);
	void finish(int useCompat);
	void onDestroy();
	void onBackPressed();
	void onConfigurationChanged(Configuration configuration);
	boolean onTouchEvent(MotionEvent event);
	void onActivityResult(int requestCode, int resultCode, Intent data);
	void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);
}
