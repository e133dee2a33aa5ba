package app.handlers;

import android.content.DialogInterface;
import android.content.Intent;

/** Dialog button on that brand's ROM: opens the app's permission editor (pop-up windows). */
public final class OpenSettingsListener implements DialogInterface.OnClickListener {

    public final CornerToggleListener listener;

    public OpenSettingsListener(CornerToggleListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        listener.activity.startActivity(new Intent("miui.intent.action.APP_PERM_EDITOR")
                .putExtra("extra_pkgname", listener.activity.getPackageName()));
        dialog.dismiss();
    }
}
