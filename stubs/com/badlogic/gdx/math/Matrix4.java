// Stand-in for libGDX's com.badlogic.gdx.math.Matrix4 (not available here).
package com.badlogic.gdx.math;

/** 4x4 matrix, column-major; starts as the identity. */
public final class Matrix4 {
    public final float[] val = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};
}
