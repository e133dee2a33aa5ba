package com.welrovan.theme.store;

import com.welrovan.oreo.R;
import com.welrovan.theme.store.livewallpaper.LiveWallpaperTabView;

import i3.ActivityRef;

/** The user's themes, wallpapers and live wallpapers. */
public final class MineTabActivity extends TabScreenActivity {

	public ThemeLatestView themeView;
	public MineWallpaperView wallpaperView;
	public LiveWallpaperTabView liveView;

	@Override
	protected void addTabs() {
		themeView = new ThemeLatestView(this);
		themeView.activityRef = new ActivityRef(this);
		wallpaperView = new MineWallpaperView(this);
		liveView = new LiveWallpaperTabView(this);
		addTab(R.string.theme_tab_themes, scrolling(themeView));
		addTab(R.string.theme_tab_wallpapers, wallpaperView);
		addTab(R.string.theme_tab_live, liveView);
	}
}
