/*
 * Keeps a blur drawable aligned with its layout on screen. On each view-tree scroll change it
 * reads the layout's on-screen top and, only when that differs from the cached locationY, stores
 * it as the drawable's vertical blur offset and redraws.
 */
package app.blur;

import android.view.ViewTreeObserver;

import com.liblauncher.blur.util.BlurConstraintLayout;

public final class BlurConstraintScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public final BlurConstraintLayout layout;

    public BlurConstraintScrollListener(BlurConstraintLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onScrollChanged() {
        BlurConstraintLayout bcl = layout;
        if (bcl.blurDrawable != null) {
            bcl.getLocationOnScreen(bcl.location);
            final int top = bcl.location[1];
            if (top != bcl.locationY) {
                bcl.locationY = top;
                BlurDrawable drawable = bcl.blurDrawable;
                drawable.blurOffsetY = top;
                drawable.invalidateSelf();
            }
        }
    }
}
