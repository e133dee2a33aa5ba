package pool;

import android.graphics.Bitmap;

/** Takes a bitmap that is no longer shown, to reuse or free it. */
public interface BitmapRecycler {
	void recycle(Bitmap bitmap);
}
