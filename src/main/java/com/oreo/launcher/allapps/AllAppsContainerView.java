/*
 * Vertical list of every launchable app, rebuilt from scratch each time an install change is
 * reported. It owns its model and icon cache, so nothing is shown until the first change arrives.
 */
package com.oreo.launcher.allapps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.oreo.launcher.IconCache;
import com.oreo.launcher.LauncherModel;

import o4.InstallObserver;

/** All apps, one below the other; reloaded when an app is installed or removed. */
public class AllAppsContainerView extends LinearLayout implements InstallObserver {
    public final LauncherModel model = new LauncherModel();
    public final IconCache iconCache;

    public AllAppsContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Each container has its own cache, so icons are not shared with other views.
        iconCache = new IconCache(context);
    }

    @Override
    public void onAppInstallChange() {
        // Must run before bindApps, which only shows what the model already holds.
        model.loadApps(getContext());
        model.bindApps(this, iconCache);
    }
}
