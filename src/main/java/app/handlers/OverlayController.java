/*
 * Keeps one controller per application context, which adds a full-screen CornerView to the
 * WindowManager and adjusts it later. show() adds the view, and refresh() changes the radius,
 * colour or window layout of the view already shown. The isShowing and overlayView fields record
 * the state that both methods check. CornerView paints only the corner areas that lie outside a
 * rounded rectangle.
 */
package app.handlers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import d3.ColorPrefs;

import java.lang.reflect.Method;

/**
 * Shows the four rounded screen corners, in the saved colour, in an overlay window that lets
 * touches through. CornerToggleListener hides it (hideMethod on reflectTarget only when
 * useReflection is set, which this controller never does).
 */
public final class OverlayController {

    /**
     * The value is converted to pixels by display density: at density 3 it gives a 48 px corner.
     */
    public static final float CORNER_RADIUS_DP = 16;

    /** The one controller, so every corners screen acts on the one overlay that is shown. */
    private static OverlayController sInstance;

    public final Context context;
    public boolean isShowing;
    public boolean useReflection;
    public Method hideMethod;
    public Object reflectTarget;
    public WindowManager windowManager;
    public View overlayView;

    public OverlayController(Context context) {
        // The application context is kept so that it matches the comparison in getInstance and
        // does not tie the controller to one screen.
        this.context = context.getApplicationContext();
        this.windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
    }

    public static OverlayController getInstance(Context context) {
        // A different application context causes the held controller to be replaced by a new one.
        if (sInstance == null || sInstance.context != context.getApplicationContext()) {
            sInstance = new OverlayController(context);
        }
        return sInstance;
    }

    public void show() {
        // A second call while the overlay is shown returns early, so at most one window is added
        // by this controller.
        if (isShowing && overlayView != null) {
            return;
        }
        CornerView view = new CornerView(context);
        // From API 26 the window type is TYPE_APPLICATION_OVERLAY, and earlier versions use
        // TYPE_PHONE. FLAG_NOT_TOUCHABLE passes touches through, and the layout flags let the
        // window cover the whole screen.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.TRANSLUCENT);
        overlayView = view;
        windowManager.addView(view, params);
        isShowing = true;
    }

    /** Updates a shown overlay: its window, its corner radius, its colour. */
    public void refresh(boolean relayout, boolean resize, boolean recolor) {
        // The method does nothing before show() or when overlayView is not a CornerView.
        if (!isShowing || !(overlayView instanceof CornerView)) {
            return;
        }
        CornerView view = (CornerView) overlayView;
        if (resize) {
            view.radius = CORNER_RADIUS_DP * context.getResources().getDisplayMetrics().density;
        }
        if (recolor) {
            view.paint.setColor(ColorPrefs.getCornerColor(context));
        }
        if (relayout) {
            // view.getLayoutParams() returns the params set by addView, so the same window params
            // are applied again.
            windowManager.updateViewLayout(view, view.getLayoutParams());
        }
        // invalidate runs whatever flags were passed, so the view redraws on the next frame.
        view.invalidate();
    }

    /** Fills each screen corner outside a rounded rectangle. */
    public static final class CornerView extends View {
        public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public final Path path = new Path();
        /**
         * The radius is in pixels. It is set from the dp constant at construction and again by
         * refresh.
         */
        public float radius;

        public CornerView(Context context) {
            super(context);
            radius = CORNER_RADIUS_DP * context.getResources().getDisplayMetrics().density;
            paint.setColor(ColorPrefs.getCornerColor(context));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The path is rebuilt on every draw because the view size and the radius can change
            // between draws.
            path.reset();
            // With EVEN_ODD, the area inside both the rectangle and the rounded rectangle is
            // covered twice and stays unfilled, so only the four corners are painted. For a 48 px
            // radius, each corner's 48×48 square is filled outside its quarter circle.
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            path.addRoundRect(0, 0, getWidth(), getHeight(), radius, radius, Path.Direction.CW);
            canvas.drawPath(path, paint);
        }
    }
}
