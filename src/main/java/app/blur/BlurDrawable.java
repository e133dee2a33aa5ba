package app.blur;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Blurred wallpaper behind a view. The wallpaper is drawn at -blurOffsetY, so a view whose top is
 * blurOffsetY px down the screen shows the part of the wallpaper that lies behind it.
 */
public final class BlurDrawable extends Drawable {
	public float blurOffsetY;
	/** The wallpaper scaled down; drawing it back at full size with filtering blurs it. */
	public final Bitmap blurred;
	private final int width;
	private final int height;
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

	public BlurDrawable(Bitmap wallpaper) {
		width = wallpaper.getWidth();
		height = wallpaper.getHeight();
		blurred = Bitmap.createScaledBitmap(wallpaper, Math.max(1, width / 8), Math.max(1, height / 8), true);
	}

	@Override
	public void draw(Canvas canvas) {
		Rect bounds = getBounds();
		float top = bounds.top - blurOffsetY;
		canvas.drawBitmap(blurred, null, new RectF(bounds.left, top, bounds.left + width, top + height), paint);
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
		invalidateSelf();
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		paint.setColorFilter(colorFilter);
		invalidateSelf();
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}
}
