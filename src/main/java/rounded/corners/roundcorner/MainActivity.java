/*
 * Builds its preference screen in code: a colour entry and a promotion entry, headed by a switch
 * added to the list view. The switch starts from pref_enable_corner in the default shared
 * preferences. CornerToggleListener handles switch changes and CornerColorListener receives the
 * chosen colour. The OverlayController obtained in onCreate is shown at start only when the
 * corners are enabled and drawing over other apps is allowed.
 */
package rounded.corners.roundcorner;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.provider.Settings;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;

import app.handlers.ClickHandler;
import app.handlers.CornerColorListener;
import app.handlers.CornerToggleListener;
import app.handlers.OverlayController;

import com.welrovan.oreo.R;

/** Rounded-corner settings: the on/off switch heads a list of the corner colour and a promotion. */
public class MainActivity extends PreferenceActivity {

    /** Screen mode read by the toggle listener; this screen has only mode 0. */
    public static int sMode;

    public OverlayController overlayController;
    public CompoundButton cornerSwitch;
    public ColorPreference colorPreference;
    public AlertDialog promotionDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overlayController = OverlayController.getInstance(this);
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);
        colorPreference = new ColorPreference(this);
        colorPreference.setTitle(R.string.corner_color);
        colorPreference.setOnPreferenceChangeListener(new CornerColorListener(this));
        screen.addPreference(colorPreference);
        Preference promotion = new Preference(this);
        promotion.setTitle(R.string.promotion_title);
        promotion.setOnPreferenceClickListener(preference -> showPromotionDialog());
        screen.addPreference(promotion);
        setPreferenceScreen(screen);

        // Off when the key was never saved.
        boolean enabled = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_enable_corner", false);
        cornerSwitch = new Switch(this);
        cornerSwitch.setText(R.string.corner_switch);
        // 16 dp in pixels, e.g. 32 px at a density of 2.0.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        cornerSwitch.setPadding(padding, padding, padding, padding);
        cornerSwitch.setChecked(enabled);
        cornerSwitch.setOnCheckedChangeListener(new CornerToggleListener(this));
        // As a list header, the switch scrolls with the list above both preferences.
        getListView().addHeaderView(cornerSwitch);
        // Before API 23 the overlay permission comes with install. From 23 on,
        // Settings.canDrawOverlays must confirm it, or the corners stay hidden while the switch
        // still shows on.
        if (enabled && (Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(this))) {
            overlayController.show();
        }
        updateCornerState(enabled);
    }

    /** The colour can be chosen only while the corners are on. */
    public void updateCornerState(boolean enabled) {
        colorPreference.setEnabled(enabled);
    }

    public boolean showPromotionDialog() {
        Button button = new Button(this);
        button.setText(R.string.promotion_button);
        // The dialog is created before the ClickHandler so that the button's handler can hold the
        // dialog itself.
        promotionDialog = new AlertDialog.Builder(this).setMessage(R.string.promotion_message).setView(button).create();
        button.setOnClickListener(new ClickHandler(0, this, promotionDialog));
        promotionDialog.show();
        // True tells the preference that the click was handled.
        return true;
    }

    /** Offers the colours of R.array.corner_colors; the chosen one goes to the listener as an Integer. */
    public static final class ColorPreference extends Preference {

        public ColorPreference(Context context) {
            super(context);
            // Not persistent, so the preference stores no value under this key itself.
            setKey("pref_corner_color");
            setPersistent(false);
        }

        @Override
        protected void onClick() {
            new AlertDialog.Builder(getContext()).setItems(R.array.corner_color_names, (dialog, which) -> choose(which)).show();
        }

        public void choose(int index) {
            TypedArray colors = getContext().getResources().obtainTypedArray(R.array.corner_colors);
            // Takes the colour at the same index as the chosen name, or 0 when that entry holds no
            // colour. The TypedArray is recycled once it has been read.
            callChangeListener(colors.getColor(index, 0));
            colors.recycle();
        }
    }
}
