/*
 * Looks up an activity's label and icon through the PackageManager the first time it is asked for
 * and serves later calls from a map keyed by ComponentName.
 */
package com.oreo.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import java.util.HashMap;

/** Icons and labels of activities, read from the PackageManager once each. */
public class IconCache {
    public static final class Entry {
        public CharSequence title;
        public Drawable icon;
    }

    private final PackageManager packageManager;
    /**
     * Only successful lookups are stored, so an uninstalled activity is queried again on every
     * call.
     */
    private final HashMap<ComponentName, Entry> cache = new HashMap<>();

    public IconCache(Context context) {
        packageManager = context.getPackageManager();
    }

    /** Null when the activity is not installed. */
    public synchronized Entry getEntry(ComponentName component) {
        // Callers share one map; the method is synchronized so two threads cannot both load and
        // store the same entry.
        Entry entry = cache.get(component);
        if (entry == null) {
            try {
                ActivityInfo info = packageManager.getActivityInfo(component, 0);
                entry = new Entry();
                entry.title = info.loadLabel(packageManager);
                entry.icon = info.loadIcon(packageManager);
                cache.put(component, entry);
            } catch (PackageManager.NameNotFoundException e) {
                // Not cached, so an activity installed later is found on the next call.
                return null;
            }
        }
        return entry;
    }
}
