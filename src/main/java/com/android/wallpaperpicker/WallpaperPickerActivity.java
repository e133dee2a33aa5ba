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
		enableSetButton(false);
		Uri data = getIntent().getData();
		if (data != null) {
			LoadRequest request = new LoadRequest();
			hintView.setVisibility(android.view.View.GONE);
			loadImage(data, request, false);
			imageView.post(new TaskRunnable(3, this, request));
		}
	}

	/** Enables or disables the set-wallpaper button. */
	public void enableSetButton(boolean enabled) {
		setButton.setEnabled(enabled);
	}
}
