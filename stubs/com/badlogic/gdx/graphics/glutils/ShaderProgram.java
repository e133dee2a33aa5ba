// Stand-in for libGDX's com.badlogic.gdx.graphics.glutils.ShaderProgram (not available here).
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.math.Matrix4;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Vertex and fragment shader. Keeps the sources and the uniform values set; its uniforms are the
 * ones the sources declare. b = compiled (both have a main), h() = log.
 */
public final class ShaderProgram {
    public final String vertexShaderSource;
    public final String fragmentShaderSource;
    public final ArrayList<String> uniformNames = new ArrayList<>();
    public final HashMap<String, Object> uniforms = new HashMap<>();
    public final boolean b;
    public boolean disposed;

    public ShaderProgram(String vertexShader, String fragmentShader) {
        vertexShaderSource = vertexShader;
        fragmentShaderSource = fragmentShader;
        b = vertexShader.contains("void main") && fragmentShader.contains("void main");
        Matcher m = Pattern.compile("uniform\\s+(?:\\w+\\s+)?\\w+\\s+(\\w+)").matcher(vertexShader + "\n" + fragmentShader);
        while (m.find()) {
            uniformNames.add(m.group(1));
        }
    }

    public String h() {
        return b ? "" : "a shader has no main";
    }

    public void bind() {
        a();
    }

    /** A disposed program can't be used. */
    public void a() {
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
        a();
        fetchUniformLocation(name, true);
        uniforms.put(name, value);
    }

    public void setUniformMatrix(String name, Matrix4 matrix) {
        set(name, matrix.val.clone());
    }

    public void t(String name, float x, float y) {
        set(name, new float[] {x, y});
    }

    /** setUniformi with the arguments the other way round. */
    public void u(int value, String name) {
        set(name, value);
    }

    public void setUniformf(String name, float value) {
        set(name, value);
    }

    public void dispose() {
        disposed = true;
    }
}
