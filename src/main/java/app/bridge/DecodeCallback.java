package app.bridge;

import android.graphics.Bitmap;

import pool.BitmapRecycler;

/** Told around a decode: before it starts (resetCounter) and with its bitmap (deliver). */
public interface DecodeCallback {
	void deliver(Bitmap bitmap, BitmapRecycler pool);

	void resetCounter();
}
