package com.welrovan.theme.store;

import com.welrovan.oreo.R;

/** Theme store: the latest themes and the popular ones. */
public final class ThemeTabActivity extends TabScreenActivity {

	public ThemeLatestView latestView;
	public ThemeLatestView popularView;

	@Override
	protected void addTabs() {
		latestView = new ThemeLatestView(this);
		popularView = new ThemeLatestView(this);
		addTab(R.string.theme_tab_latest, scrolling(latestView));
		addTab(R.string.theme_tab_popular, scrolling(popularView));
	}
}
