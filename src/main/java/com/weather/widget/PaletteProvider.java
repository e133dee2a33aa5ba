/*
 * Single shared helper that builds a colour palette from a bitmap.
 */
package com.weather.widget;

import android.graphics.Bitmap;

import androidx.palette.graphics.Palette;

/** Works out the colour palette of a picture. */
public class PaletteProvider {
    /**
     * Created eagerly and holds no state, so sharing it between threads needs no locking.
     */
    private static final PaletteProvider INSTANCE = new PaletteProvider();

    public static PaletteProvider getInstance() {
        return INSTANCE;
    }

    public Palette getPalette(Bitmap bitmap) {
        // generate() works synchronously and blocks the calling thread.
        return Palette.from(bitmap).generate();
    }
}
