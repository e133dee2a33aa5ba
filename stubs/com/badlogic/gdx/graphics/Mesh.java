// Stand-in for libGDX's com.badlogic.gdx.graphics.Mesh (not available here).
package com.badlogic.gdx.graphics;

import android.opengl.GLES20;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;

import java.nio.ShortBuffer;
import java.util.Arrays;

/**
 * Vertices (a) and indices (b) drawn with a shader.
 */
public final class Mesh {
    public final Vertices a = new Vertices();
    public final Indices b = new Indices();
    public boolean disposed;

    public Mesh(boolean isStatic, int maxVertices, int maxIndices, VertexAttribute... attributes) {
    }

    public static final class Vertices {
        public float[] vertices = {};

        public void x(int count, float[] source) {
            vertices = Arrays.copyOf(source, count);
        }
    }

    public static final class Indices {
        public short[] indices = {};

        public void M(short[] source, int count) {
            indices = Arrays.copyOf(source, count);
        }
    }

    /** Draws the indexed vertices as primitiveType (4 = triangles). */
    public void render(ShaderProgram shader, int primitiveType) {
        GLES20.glDrawElements(primitiveType, b.indices.length, GLES20.GL_UNSIGNED_SHORT, ShortBuffer.wrap(b.indices));
    }

    public void dispose() {
        disposed = true;
    }
}
