package d3;

import android.content.Context;
import android.graphics.Color;
import android.preference.PreferenceManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Corner settings read from the preferences and the system. */
public final class ColorPrefs {

    public static final int DEFAULT_CORNER_COLOR = Color.BLACK;

    public static int getCornerColor(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_corner_color", DEFAULT_CORNER_COLOR);
    }

    /** The ROM version: digits of ro.miui.ui.version.name ("V12" gives 12), else of .code; -1 if unset. */
    public static int getMiuiVersion() {
        for (String key : new String[]{"ro.miui.ui.version.name", "ro.miui.ui.version.code"}) {
            Matcher digits = Pattern.compile("\\d+").matcher(getSystemProperty(key));
            if (digits.find()) {
                return Integer.parseInt(digits.group());
            }
        }
        return -1;
    }

    /** SystemProperties is hidden, so it is called by reflection. */
    private static String getSystemProperty(String key) {
        try {
            Object value = Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, key);
            return value == null ? "" : (String) value;
        } catch (Exception e) {
            return "";
        }
    }
}
