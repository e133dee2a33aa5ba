package com.oreo.launcher;

import android.app.Application;
import android.content.Context;

/** Keeps the application context for code that has none at hand. */
public class LauncherApplication extends Application {
    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
    }

    public static Context getContext() {
        return sContext;
    }
}
