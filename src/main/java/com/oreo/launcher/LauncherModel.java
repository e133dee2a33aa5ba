/*
 * Holds the list of launchable activities and turns it into views. loadApps fills the list from
 * the launcher intent; bindApps then clears a parent and adds one BubbleTextView per app, taking
 * labels and icons from an IconCache. Call loadApps first, or bindApps shows the previous list, or
 * nothing.
 */
package com.oreo.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.function.Consumer;

/** The launcher's apps: the activities the launcher intent finds. */
public class LauncherModel {
    public final ArrayList<ComponentName> apps = new ArrayList<>();

    public void loadApps(Context context) {
        // Cleared first so a reload replaces the list instead of appending duplicates.
        apps.clear();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, 0)) {
            apps.add(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
        }
    }

    /** Hands the consumer a copy of the apps. */
    public static void notifyConsumer(LauncherModel model, Consumer consumer) {
        // The consumer gets a copy, so changing it leaves the model's list untouched.
        consumer.accept(new ArrayList<>(model.apps));
    }

    /** Replaces the parent's children with one BubbleTextView per app. */
    public void bindApps(ViewGroup parent, IconCache cache) {
        // Old children are removed first, so calling again rebuilds instead of adding a second
        // set.
        parent.removeAllViews();
        // The consumer runs synchronously inside notifyConsumer, so every view is added before
        // bindApps returns.
        notifyConsumer(this, list -> {
            for (Object component : (ArrayList) list) {
                BubbleTextView view = new BubbleTextView(parent.getContext());
                view.componentName = (ComponentName) component;
                // An app the cache cannot find still gets a view, left without icon or text.
                BubbleTextView.applyIconFromCache(view, cache);
                parent.addView(view);
            }
        });
    }
}
