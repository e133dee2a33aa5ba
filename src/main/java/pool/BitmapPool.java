package pool;

import android.graphics.Bitmap;

import util.Utils;

import java.util.ArrayDeque;
import java.util.Iterator;

/**
 * Keeps mutable bitmaps up to maxSize bytes for reuse by get(); the oldest are freed first. A
 * bitmap it cannot keep is freed at once.
 */
public final class BitmapPool implements BitmapRecycler {
	public final long maxSize;
	public long currentSize;
	private final ArrayDeque<Bitmap> bitmaps = new ArrayDeque<>();

	public BitmapPool(long maxSize) {
		this.maxSize = maxSize;
	}

	@Override
	public synchronized void recycle(Bitmap bitmap) {
		if (bitmap.isRecycled() || !bitmap.isMutable() || Utils.getBitmapSize(bitmap) > maxSize) {
			bitmap.recycle();
			return;
		}
		bitmaps.addLast(bitmap);
		currentSize += Utils.getBitmapSize(bitmap);
		while (currentSize > maxSize) {
			Bitmap oldest = bitmaps.pollFirst();
			currentSize -= Utils.getBitmapSize(oldest);
			oldest.recycle();
		}
	}

	/** A kept bitmap of this size and config, cleared to transparent, or else a new one. */
	public synchronized Bitmap get(int width, int height, Bitmap.Config config) {
		for (Iterator<Bitmap> it = bitmaps.iterator(); it.hasNext(); ) {
			Bitmap bitmap = it.next();
			if (bitmap.getWidth() == width && bitmap.getHeight() == height && bitmap.getConfig() == config) {
				it.remove();
				currentSize -= Utils.getBitmapSize(bitmap);
				bitmap.eraseColor(0);
				return bitmap;
			}
		}
		return Bitmap.createBitmap(width, height, config);
	}
}
