package com.welrovan.theme.store;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;

/** The user's wallpapers (file paths or Uris); a click opens the image to set it. */
public final class MineWallpaperView extends ListView implements AdapterView.OnItemClickListener {

	/** What a click opens: 0 = the set screen, 1 = the crop screen. */
	public static int sMode;
	public ArrayList wallpapers = new ArrayList();

	public MineWallpaperView(Context context) {
		super(context);
		setOnItemClickListener(this);
	}

	public void showWallpapers(ArrayList list) {
		wallpapers = list;
		setAdapter(new ArrayAdapter(getContext(), android.R.layout.simple_list_item_1, list));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String item = String.valueOf(wallpapers.get(position));
		Uri uri = item.startsWith("/") ? Uri.fromFile(new File(item)) : Uri.parse(item);
		Intent intent = new Intent(getContext(), sMode == 1 ? WallpaperCropperActivity.class : WallpaperSetActivity.class);
		getContext().startActivity(intent.setData(uri));
	}
}
