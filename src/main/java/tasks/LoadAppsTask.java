/*
 * loadApps asks the package manager for every launcher activity and turns each into an AppInfo
 * with a bitmap icon and a launch intent. The result replaces the shared AppInfo.loadedApps. The
 * task calls loadApps off the UI thread. Then, on the UI thread, it refills
 * SelectAppsActivity.allApps with the apps the picker's package filter lets through, marks those
 * already selected, sorts them and asks the activity to rebuild its pages.
 */
package tasks;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextUtils;

import apps.AppInfo;

import com.welrovan.select.activities.SelectAppsActivity;
import com.welrovan.sidebar.AppComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads the launcher activities into AppInfo.loadedApps in the background, then shows them in the
 * picker.
 */
public final class LoadAppsTask extends AsyncTask<Object, Void, ArrayList<AppInfo>> {
    public final SelectAppsActivity activity;

    public LoadAppsTask(SelectAppsActivity activity) {
        this.activity = activity;
    }

    /** Reads every launcher activity (title, icon, launch intent) and stores them in loadedApps. */
    public static ArrayList<AppInfo> loadApps(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> infos = pm.queryIntentActivities(main, 0);
        ArrayList<AppInfo> apps = new ArrayList<>();
        for (ResolveInfo ri : infos) {
            ActivityInfo ai = ri.activityInfo;
            AppInfo app = new AppInfo();
            app.componentName = new ComponentName(ai.packageName, ai.name);
            CharSequence label = ri.loadLabel(pm);
            // A missing label becomes an empty title, so title is never null.
            app.title = label == null ? "" : label.toString();
            app.icon = toBitmap(ri.loadIcon(pm));
            app.intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setComponent(app.componentName)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            apps.add(app);
        }
        // Cleared and refilled under the list's own lock, so a reader synchronized on it never
        // sees it half filled.
        synchronized (AppInfo.loadedApps) {
            AppInfo.loadedApps.clear();
            AppInfo.loadedApps.addAll(apps);
        }
        return apps;
    }

    /**
     * Draws a drawable into a new ARGB_8888 bitmap at its intrinsic size. A drawable that reports
     * no size, such as a colour reporting -1, gets 96 x 96 px. A null drawable gives null.
     */
    static Bitmap toBitmap(Drawable d) {
        if (d == null) {
            return null;
        }
        int w = d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : 96;
        int h = d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : 96;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, w, h);
        d.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    protected ArrayList<AppInfo> doInBackground(Object... params) {
        return loadApps(activity.getApplicationContext());
    }

    @Override
    protected void onPostExecute(ArrayList<AppInfo> apps) {
        if (SelectAppsActivity.allApps == null) {
            SelectAppsActivity.allApps = new ArrayList<>();
        }
        // The same list object the adapter holds; the picker's package filter applies here too.
        ArrayList<AppInfo> allApps = SelectAppsActivity.allApps;
        String filter = activity.getIntent().getStringExtra("extra_filter_pkgs");
        allApps.clear();
        for (AppInfo app : apps) {
            // The filter lists package names, each ended by ';'. "a.b;c.d;" hides the apps of a.b
            // and c.d, and an empty or absent filter keeps every app.
            if (TextUtils.isEmpty(filter) || !filter.contains(app.componentName.getPackageName() + ";")) {
                // Check marks come from selectedIds, so earlier selections survive a reload.
                app.checked = activity.selectedIds.contains(app.componentName);
                allApps.add(app);
            }
        }
        Collections.sort(allApps, new AppComparator(3));
        activity.rebuildPages();
    }
}
