// Stand-in for libGDX's com.badlogic.gdx.graphics.Mesh (not available here).
package com.badlogic.gdx.graphics;

import android.opengl.GLES20;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;

import java.nio.ShortBuffer;
import java.util.Arrays;

/**
 * Vertices and indices drawn with a shader.
 */
public final class Mesh {
    public final Vertices vertices = new Vertices();
    public final Indices indices = new Indices();
    public boolean disposed;

    /**
     * This stub ignores every argument, unlike libGDX, whose Mesh allocates vertex and index
     * buffers sized by maxVertices, maxIndices and the attributes.
     */
    public Mesh(boolean isStatic, int maxVertices, int maxIndices, VertexAttribute... attributes) {
    }

    public static final class Vertices {
        public float[] values = {};

        public void setVertices(float[] source, int offset, int count) {
            values = Arrays.copyOfRange(source, offset, offset + count);
        }
    }

    public static final class Indices {
        public short[] values = {};

        public void setIndices(short[] source, int offset, int count) {
            values = Arrays.copyOfRange(source, offset, offset + count);
        }
    }

    /** Draws the indexed vertices as primitiveType (4 = triangles). */
    public void render(ShaderProgram shader, int primitiveType) {
        GLES20.glDrawElements(primitiveType, indices.values.length, GLES20.GL_UNSIGNED_SHORT, ShortBuffer.wrap(indices.values));
    }

    public void dispose() {
        // Only sets the flag; libGDX also frees the mesh's GL buffers.
        disposed = true;
    }
}
