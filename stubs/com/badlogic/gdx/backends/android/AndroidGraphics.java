// Stand-in for libGDX's com.badlogic.gdx.backends.android.AndroidGraphics (not available here).
package com.badlogic.gdx.backends.android;

/** Surface size in pixels: b = width, c = height. */
public class AndroidGraphics {
    public int b;
    public int c;

    public AndroidGraphics(int width, int height) {
        b = width;
        c = height;
    }
}
