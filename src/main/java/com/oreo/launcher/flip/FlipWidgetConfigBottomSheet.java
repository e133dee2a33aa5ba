/*
 * Vertical sheet showing the apps of a model it is handed, with labels and icons from its own
 * cache.
 */
package com.oreo.launcher.flip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.oreo.launcher.IconCache;
import com.oreo.launcher.LauncherModel;

/** Sheet listing the apps a flip widget can show. */
public class FlipWidgetConfigBottomSheet extends LinearLayout {
    public LauncherModel model;
    public final IconCache iconCache;

    public FlipWidgetConfigBottomSheet(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        iconCache = new IconCache(context);
    }

    /**
     * Binds whatever the model holds now without reloading it, so a model that has not been loaded
     * gives an empty sheet.
     */
    public static void bindModel(FlipWidgetConfigBottomSheet sheet, LauncherModel model) {
        // Kept so the sheet refers to the same model it last showed.
        sheet.model = model;
        model.bindApps(sheet, sheet.iconCache);
    }
}
