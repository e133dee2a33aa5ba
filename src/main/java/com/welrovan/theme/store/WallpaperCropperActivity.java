package com.welrovan.theme.store;

import android.content.DialogInterface;

import app.handlers.CropHolder;
import app.handlers.DialogClickListener;

import com.android.wallpaperpicker.WallpaperCropActivity;

/** Crops the opened image to the screen and sets it as wallpaper (CropWallpaperTask). */
public class WallpaperCropperActivity extends WallpaperCropActivity {

	@Override
	protected DialogInterface.OnClickListener choiceListener() {
		return new DialogClickListener(new CropHolder(this), 1);
	}
}
