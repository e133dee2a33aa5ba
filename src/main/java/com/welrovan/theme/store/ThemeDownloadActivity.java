package com.welrovan.theme.store;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.welrovan.oreo.R;

import j3.ThemeInfo;

/** Shows the theme ("theme_data") that has to be downloaded. */
public final class ThemeDownloadActivity extends Activity {

	public ThemeInfo theme;
	public TextView themeView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		theme = (ThemeInfo) getIntent().getSerializableExtra("theme_data");
		themeView = new TextView(this);
		themeView.setText(getString(R.string.theme_download, theme.packageName));
		setContentView(themeView);
	}
}
