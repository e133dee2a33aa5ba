package com.oreo.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/** An app shortcut: the icon above its label. */
public class BubbleTextView extends TextView {
    public ComponentName componentName;

    public BubbleTextView(Context context) {
        super(context);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    /** Shows the cached icon and label of the view's app (an app that is gone changes nothing). */
    public static void applyIconFromCache(BubbleTextView view, IconCache cache) {
        IconCache.Entry entry = cache.getEntry(view.componentName);
        if (entry != null) {
            view.setCompoundDrawablesWithIntrinsicBounds(null, entry.icon, null, null);
            view.setText(entry.title);
        }
    }
}
