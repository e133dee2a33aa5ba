// Stand-in for libGDX's com.badlogic.gdx.backends.android.AndroidGraphics (not available here).
package com.badlogic.gdx.backends.android;

/** Surface size in pixels. */
public class AndroidGraphics {
    private final int width;
    private final int height;

    public AndroidGraphics(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
