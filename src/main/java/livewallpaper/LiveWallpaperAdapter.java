/*
 * Shows live wallpapers as single-line text rows in the platform's simple_list_item_1 layout,
 * whose root is a TextView.
 */
package livewallpaper;

import android.app.WallpaperInfo;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/** One row per live wallpaper, with its label (or the item's text for other items). */
public final class LiveWallpaperAdapter extends ArrayAdapter {

	public LiveWallpaperAdapter(Context context, ArrayList wallpapers) {
		super(context, android.R.layout.simple_list_item_1, wallpapers);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The base adapter fills the row with the item's toString(). Items that are not
		// WallpaperInfo keep that text.
		TextView row = (TextView) super.getView(position, convertView, parent);
		Object item = getItem(position);
		if (item instanceof WallpaperInfo) {
			row.setText(((WallpaperInfo) item).loadLabel(getContext().getPackageManager()));
		}
		return row;
	}
}
