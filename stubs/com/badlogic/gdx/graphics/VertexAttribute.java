// Stand-in for libGDX's com.badlogic.gdx.graphics.VertexAttribute (not available here).
package com.badlogic.gdx.graphics;

public final class VertexAttribute {
    public final int numComponents;
    public final String alias;

    /**
     * Drops usage and unit, which libGDX keeps.
     */
    public VertexAttribute(int usage, int numComponents, String alias, int unit) {
        this.numComponents = numComponents;
        this.alias = alias;
    }
}
