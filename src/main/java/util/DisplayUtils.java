package util;

import android.util.DisplayMetrics;
import android.util.TypedValue;

public final class DisplayUtils {
    /** dp to whole pixels for the given display. */
    public static int dpToPx(float dp, DisplayMetrics metrics) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics));
    }
}
