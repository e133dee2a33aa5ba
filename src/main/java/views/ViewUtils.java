package views;

import android.view.View;

public final class ViewUtils {
    /** A linked view id was set, so the view must be found in the layout. */
    public static void checkLinkedView(View view) {
        if (view == null) {
            throw new IllegalStateException("linked view not found");
        }
    }
}
