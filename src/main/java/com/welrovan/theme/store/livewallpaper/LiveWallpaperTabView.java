package com.welrovan.theme.store.livewallpaper;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ListView;

import livewallpaper.LiveWallpaperAdapter;

import java.util.ArrayList;

/** The live wallpapers tab: a list filled when the wallpapers are loaded. */
public final class LiveWallpaperTabView extends FrameLayout {

	public ArrayList wallpapers = new ArrayList();
	public LiveWallpaperAdapter adapter;
	public final ListView listView;

	public LiveWallpaperTabView(Context context) {
		super(context);
		listView = new ListView(context);
		addView(listView);
	}
}
