package app.handlers;

import android.content.DialogInterface;

/** Dialog button: opens this app's page of the overlay permission settings. */
public final class RequestPermissionListener implements DialogInterface.OnClickListener {

    public final CornerToggleListener listener;

    public RequestPermissionListener(CornerToggleListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        new DialogClickListener(listener, 0).onClick(dialog, which);
    }
}
