package util;

import android.graphics.Bitmap;

public final class Utils {
	/** Hex digits, lower case. */
	public static final char[] charTable = "0123456789abcdef".toCharArray();

	private Utils() {
	}

	/** The bytes the bitmap's pixels take. */
	public static int getBitmapSize(Bitmap bitmap) {
		if (bitmap.isRecycled()) {
			throw new IllegalStateException("Cannot obtain size for recycled Bitmap: " + bitmap);
		}
		return bitmap.getAllocationByteCount();
	}
}
