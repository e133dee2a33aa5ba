package app.handlers;

import android.content.Context;
import android.preference.Preference;
import android.preference.PreferenceManager;

import d3.ColorPrefs;

import rounded.corners.roundcorner.MainActivity;

public final class CornerColorListener implements Preference.OnPreferenceChangeListener { 

    public final MainActivity activity;

    public CornerColorListener(MainActivity activity) {
        this.activity = activity;
    }

	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue) {

		MainActivity activity = this.activity;
        	int savedColor = ColorPrefs.getCornerColor(activity.getApplicationContext());
        	int color = ((Integer) newValue).intValue();
        	if (savedColor != color) {
            		Context context = activity.getApplicationContext();
            		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("pref_corner_color", color).commit();
            		OverlayController OC = activity.overlayController;
			OC.refresh(false, false, true);
        	}
        	return true;
	}

}
