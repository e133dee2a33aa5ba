package apps;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * One launcher app: label, icon, launch intent and whether the picker has it checked.
 */
public final class AppInfo {
    /** Apps read from the package manager, shared by all pickers; also the lock for it. */
    public static final ArrayList<AppInfo> loadedApps = new ArrayList<>();

    public String title;
    public Bitmap icon;
    public Intent intent;
    public ComponentName componentName;
    public boolean checked;
}
