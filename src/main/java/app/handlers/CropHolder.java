package app.handlers;

import android.app.Activity;

/** Carries the crop screen to the wallpaper choice dialog (DialogClickListener kind 1). */
public final class CropHolder {

	public final Activity activity;

	public CropHolder(Activity activity) {
		this.activity = activity;
	}
}
