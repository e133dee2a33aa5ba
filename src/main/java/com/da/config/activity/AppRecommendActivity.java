package com.da.config.activity;

import android.app.Activity;
import android.os.Bundle;

import com.da.config.view.MediaView;

/**
 * Screen that shows a recommended app's picture, GIF or video in mediaView.
 */
public class AppRecommendActivity extends Activity {
	public MediaView mediaView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mediaView = new MediaView(this);
		setContentView(mediaView);
	}
}
