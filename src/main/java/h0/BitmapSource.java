package h0;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

/** An image read region by region. */
public interface BitmapSource {
    Bitmap decodeRegion(Rect rect, BitmapFactory.Options options);

    int getWidth();

    int getHeight();
}
