/*
 * Tracks a BlurView's on-screen top on each view-tree scroll change and passes it to the view's
 * blur drawable as its vertical offset, redrawing only when the value differs from the cached
 * locationY.
 */
package app.blur;

import android.util.DisplayMetrics;
import android.view.ViewTreeObserver;

import com.liblauncher.blur.util.BlurView;

public final class BlurViewScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public final BlurView view;

    public BlurViewScrollListener(BlurView view) {
        this.view = view;
    }

    @Override
    public final void onScrollChanged() {
        BlurView blurView = view;
        if (blurView.blurDrawable != null) {
            blurView.getLocationOnScreen(blurView.location);
            // A negative top is wrapped by the display height, so a view at -200 on a
            // 1920-pixel-tall display is treated as 1720.
            if (blurView.location[1] < 0) {
                int f = blurView.location[1];
                DisplayMetrics displayMetrics = blurView.getResources().getDisplayMetrics();
                blurView.location[1] = f + displayMetrics.heightPixels;
            }
            float y = blurView.location[1];
            if (y != blurView.locationY) {
                blurView.locationY = y;
                BlurDrawable drawable = blurView.blurDrawable;
                drawable.blurOffsetY = y;
                drawable.invalidateSelf();
            }
        }
    }
}
