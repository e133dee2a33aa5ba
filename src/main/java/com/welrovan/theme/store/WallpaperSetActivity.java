package com.welrovan.theme.store;

import android.content.DialogInterface;

import app.handlers.DialogClickListener;

import com.android.wallpaperpicker.WallpaperCropActivity;

/** Sets the opened image as it is as wallpaper (SetWallpaperTask). */
public final class WallpaperSetActivity extends WallpaperCropActivity {

	@Override
	protected DialogInterface.OnClickListener choiceListener() {
		return new DialogClickListener(this, 2);
	}
}
