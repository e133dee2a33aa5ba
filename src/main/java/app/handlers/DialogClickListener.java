/*
 * Handles dialog clicks for three uses chosen by kind: sending the user to the overlay-permission
 * screen, or starting a crop or set-wallpaper task with the chosen item. For kinds other than 0,
 * which maps 0 to 1, 1 to 2 and any other value to 3 before it reaches the task.
 */
package app.handlers;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.Settings;

import com.welrovan.theme.store.WallpaperCropperActivity;
import com.welrovan.theme.store.WallpaperSetActivity;

import h3.CropWallpaperTask;
import h3.SetWallpaperTask;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final Object host;

    public DialogClickListener(Object host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        WallpaperSetActivity setActivity;
        switch (kind) {
            // host is a CornerToggleListener here, and the package: Uri opens the permission page
            // for this app alone.
            case 0:
                CornerToggleListener CornerTL = (CornerToggleListener)host;

                Intent SettingsIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + CornerTL.activity.getPackageName()));

                CornerTL.activity.startActivity(SettingsIntent);

                dialog.dismiss();
                return;

            case 1:

                CropHolder CropH = (CropHolder)host;

                // Example: picking the third item (which 2) gives 3. A negative button value such
                // as -1 also gives 3.
                if (which != 0) {

                    if (which == 1)
                        which = 2;
                    else
                        which = 3;
                } else {
                    which = 1;
                }
                WallpaperCropperActivity CropWA = (WallpaperCropperActivity)CropH.activity;
                // The thread-pool executor keeps the task from waiting behind other AsyncTasks on
                // the serial executor.
                new CropWallpaperTask(CropWA, CropWA, which).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                return;

            // Any kind other than 0 and 1 treats host as the set-wallpaper activity.
            default: 
                if (which != 0) {
                    if (which == 1)
                        which = 2;
                    else
                        which = 3;
                } else {
                    which = 1;
                }
                setActivity = (WallpaperSetActivity)host;
                new SetWallpaperTask(setActivity, setActivity, which).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                return;

        } 
    }
}
