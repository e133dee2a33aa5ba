/*
 * Stores a newly picked corner color and asks the overlay to redraw, skipping both when the color
 * matches the one already stored.
 */
package app.handlers;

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
        	// newValue must be an Integer; any other type throws ClassCastException. Returning
        	// true lets the preference accept the value even when it is unchanged.
        	int color = ((Integer) newValue).intValue();
        	if (savedColor != color) {
            		// commit writes before returning, so the color is stored by the time refresh
            		// runs.
            		PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit().putInt("pref_corner_color", color).commit();
            		activity.overlayController.refresh(false, false, true);
        	}
        	return true;
	}

}
