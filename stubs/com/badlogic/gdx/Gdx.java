// Stand-in for libGDX's com.badlogic.gdx.Gdx (not available here).
package com.badlogic.gdx;

import android.content.res.AssetManager;

import com.badlogic.gdx.backends.android.AndroidGL20;
import com.badlogic.gdx.backends.android.AndroidGraphics;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** The engine's globals, set by whoever runs the app. */
public final class Gdx {
    public static AndroidGL20 gl;
    public static AndroidGraphics graphics;
    public static Files files;

    public static final class Files {
        public final AssetManager assets;

        public Files(AssetManager assets) {
            this.assets = assets;
        }

        /** The text of an app asset. */
        public String internal(String path) {
            try (InputStream in = assets.open(path)) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } catch (IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        }
    }
}
