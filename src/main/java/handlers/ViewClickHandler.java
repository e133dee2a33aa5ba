/*
 * On click, closes the picker screen with a result telling the caller that nothing was chosen.
 */
package handlers;

import android.app.Activity;
import android.view.View;

/**
 * Cancel button: closes the picker with RESULT_CANCELED.
 */
public final class ViewClickHandler implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public ViewClickHandler(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // Set before finish so the caller receives this result.
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
