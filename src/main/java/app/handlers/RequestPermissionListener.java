package app.handlers;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/** Dialog button: opens this app's page of the overlay permission settings. */
public final class RequestPermissionListener implements DialogInterface.OnClickListener {

    public final CornerToggleListener listener;

    public RequestPermissionListener(CornerToggleListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        listener.activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + listener.activity.getPackageName())));
        dialog.dismiss();
    }
}
