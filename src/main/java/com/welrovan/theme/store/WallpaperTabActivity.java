package com.welrovan.theme.store;

import com.welrovan.oreo.R;
import com.welrovan.theme.store.livewallpaper.LiveWallpaperTabView;

/** Wallpaper store: wallpapers, live wallpapers and the user's own. */
public final class WallpaperTabActivity extends TabScreenActivity {

	public MineWallpaperView wallpaperView;
	public LiveWallpaperTabView liveView;
	public MineWallpaperView mineView;

	@Override
	protected void addTabs() {
		wallpaperView = new MineWallpaperView(this);
		liveView = new LiveWallpaperTabView(this);
		mineView = new MineWallpaperView(this);
		addTab(R.string.theme_tab_wallpapers, wallpaperView);
		addTab(R.string.theme_tab_live, liveView);
		addTab(R.string.theme_tab_mine, mineView);
	}
}
