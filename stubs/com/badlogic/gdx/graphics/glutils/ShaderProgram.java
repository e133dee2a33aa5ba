// Stand-in for libGDX's com.badlogic.gdx.graphics.glutils.ShaderProgram (not available here).
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.math.Matrix4;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Vertex and fragment shader. Keeps the sources and the uniform values set; its uniforms are the
 * ones the sources declare; compiled when both have a main.
 */
public final class ShaderProgram {
    public final String vertexShaderSource;
    public final String fragmentShaderSource;
    public final ArrayList<String> uniformNames = new ArrayList<>();
    public final HashMap<String, Object> uniforms = new HashMap<>();
    private final boolean compiled;
    public boolean disposed;

    public ShaderProgram(String vertexShader, String fragmentShader) {
        vertexShaderSource = vertexShader;
        fragmentShaderSource = fragmentShader;
        compiled = vertexShader.contains("void main") && fragmentShader.contains("void main");
        Matcher m = Pattern.compile("uniform\\s+(?:\\w+\\s+)?\\w+\\s+(\\w+)").matcher(vertexShader + "\n" + fragmentShader);
        while (m.find()) {
            uniformNames.add(m.group(1));
        }
    }

    public boolean isCompiled() {
        return compiled;
    }

    public String getLog() {
        return compiled ? "" : "a shader has no main";
    }

    public void bind() {
        checkManaged();
    }

    /** A disposed program can't be used. */
    public void checkManaged() {
        if (disposed) {
            throw new IllegalStateException("shader program disposed");
        }
    }

    /** -1 when the shaders don't declare the uniform, which pedantic refuses. */
    public int fetchUniformLocation(String name, boolean pedantic) {
        int location = uniformNames.indexOf(name);
        if (location == -1 && pedantic) {
            throw new IllegalArgumentException("no uniform with name '" + name + "' in shader");
        }
        return location;
    }

    private void set(String name, Object value) {
        checkManaged();
        fetchUniformLocation(name, true);
        uniforms.put(name, value);
    }

    public void setUniformMatrix(String name, Matrix4 matrix) {
        set(name, matrix.val.clone());
    }

    public void setUniformf(String name, float x, float y) {
        set(name, new float[] {x, y});
    }

    public void setUniformi(String name, int value) {
        set(name, value);
    }

    public void setUniformf(String name, float value) {
        set(name, value);
    }

    public void dispose() {
        disposed = true;
    }
}
