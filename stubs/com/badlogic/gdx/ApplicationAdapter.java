// Stand-in for libGDX's com.badlogic.gdx.ApplicationAdapter (not available here).
package com.badlogic.gdx;

/** Called by the engine: create, resize, render (each frame), dispose. */
public abstract class ApplicationAdapter {
    public void create() {
    }

    public void resize(int width, int height) {
    }

    public void render() {
    }

    public void dispose() {
    }
}
