// Stand-in for libGDX's com.badlogic.gdx.ApplicationAdapter (not available here).
package com.badlogic.gdx;

/** Called by the engine: c = create, resize, O = render (each frame), dispose. */
public abstract class ApplicationAdapter {
    public void c() {
    }

    public void resize(int width, int height) {
    }

    public void O() {
    }

    public void dispose() {
    }
}
