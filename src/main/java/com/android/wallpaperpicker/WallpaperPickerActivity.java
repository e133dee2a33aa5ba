package com.android.wallpaperpicker;

import android.net.Uri;
import android.os.Bundle;

import app.util.concurrent.TaskRunnable;

import com.welrovan.theme.store.WallpaperCropperActivity;

import loader.LoadRequest;

/** The crop screen opened on the intent's image at once; its set button waits for the load. */
public class WallpaperPickerActivity extends WallpaperCropperActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		r(false);
		Uri data = getIntent().getData();
		if (data != null) {
			LoadRequest request = new LoadRequest();
			d.setVisibility(android.view.View.GONE);
			i(data, request, false);
			imageView.post(new TaskRunnable(3, this, request));
		}
	}

	/** Enables or disables the set-wallpaper button. */
	public void r(boolean enabled) {
		setButton.setEnabled(enabled);
	}
}
