/*
 * Draws a full-screen quad through a custom shader on each frame. The shader gets the screen
 * resolution, an elapsed-time value and two 2D pointer positions, and then the pointers slide
 * sideways. create must run first: it compiles the shader and builds the mesh, the identity
 * projection matrix and the pointer array that render and dispose use. render reads and also
 * changes the shared pointers, time and reversing fields, so each frame uploads the positions
 * worked out on the frame before.
 */
package app.gradient;

import android.opengl.GLES20;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Matrix4;

public final class GradientScreen extends ApplicationAdapter {
    public Mesh mesh;
    public ShaderProgram shader;
    /**
     * Grows by 0.001 per frame and goes back to 0 once it passes 1000, so the shader sees values
     * from 0 to about 1000.
     */
    public float time;
    public final int pointerCount = 2;
    /**
     * Flat x, y pairs: indices 0 and 1 hold pointer 0, and indices 2 and 3 hold pointer 1. The
     * length must cover pointerCount times two floats for the uniform upload.
     */
    public float[] pointers;
    public Matrix4 projMatrix;
    /**
     * True while the pointer x moves toward 0. render sets it at the right edge and clears it at
     * the left edge.
     */
    public boolean reversing = false;

    @Override
    public final void resize(int width, int height) {
    }

    // Draws the gradient quad and moves the animated pointer back and forth.
    @Override
    public final void render() {
        // Dereferencing Gdx.gl throws a NullPointerException before any GL call if no context is
        // set.
        Gdx.gl.getClass();
        // Since resize is empty, the viewport is set from the graphics size on every frame.
        GLES20.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        Gdx.gl.getClass();
        GLES20.glClearColor(0.2f, 0.2f, 0.2f, 1.0f);
        Gdx.gl.getClass();
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        Gdx.gl.getClass();
        GLES20.glEnable(GLES20.GL_TEXTURE_2D);
        this.shader.bind();
        this.shader.setUniformMatrix("u_projTrans", this.projMatrix);
        this.shader.setUniformf("resolution", Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        this.shader.setUniformi("pointerCount", this.pointerCount);
        // Recompiles the program first if it was invalidated, so the location read below belongs
        // to the live program. Passing true makes fetchUniformLocation throw if the shader has no
        // "pointers" uniform.
        this.shader.checkManaged();
        int location = this.shader.fetchUniformLocation("pointers", true);
        int componentCount = this.pointerCount * 2;
        Gdx.gl.getClass();
        // The count is in vec2 units, so 4 floats upload as 2 pointers from offset 0.
        GLES20.glUniform2fv(location, componentCount / 2, this.pointers, 0);
        this.shader.setUniformf("time", this.time);
        this.mesh.render(this.shader, GLES20.GL_TRIANGLES);
        // The compound assignment narrows the double step back to float.
        this.time += 0.001d;
        if (this.time > 1000.0f) {
            this.time = 0.0f;
        }
        // Only pointer 1's x drives the motion, and both x values are then overwritten with it, so
        // pointer 0 loses its starting 4/5-width x after the first frame. Example: on a 1080-wide
        // screen, x 810 becomes 810.1 for both pointers. The y values never change.
        float[] positions = this.pointers;
        float forward = positions[2] + 0.1f;
        // The direction flips when the next 0.1 step would leave the range 0 to the width, so
        // x bounces between those bounds.
        if (forward > Gdx.graphics.getWidth()) {
            this.reversing = true;
        }
        float backward = positions[2] - 0.1f;
        if (backward < 0.0f) {
            this.reversing = false;
        }
        if (this.reversing) {
            positions[2] = backward;
            positions[0] = backward;
            return;
        }
        positions[2] = forward;
        positions[0] = forward;
    }

    // Compiles the shaders, builds the full-screen quad and places the pointers.
    @Override
    public final void create() {
        this.shader = new ShaderProgram(Gdx.files.internal("gradient/Gradient.vert"), Gdx.files.internal("gradient/GradientShader.frag"));
        if (this.shader.isCompiled()) {
            // Four vertices, each holding only a position of three floats, with six indices for
            // two triangles.
            this.mesh = new Mesh(false, 4, 6, new VertexAttribute(1, 3, "a_position", 0));
            // Corners of the square from -1 to 1 in x and y at z 0, going counterclockwise from
            // the bottom-left.
            this.mesh.vertices.setVertices(new float[]{-1.0f, -1.0f, 0.0f, 1.0f, -1.0f, 0.0f, 1.0f, 1.0f, 0.0f, -1.0f, 1.0f, 0.0f}, 0, 12);
            // Triangles 0-1-2 and 2-3-0 share the diagonal from vertex 0 to vertex 2.
            this.mesh.indices.setIndices(new short[]{0, 1, 2, 2, 3, 0}, 0, 6);
            this.projMatrix = new Matrix4();
            this.pointers = new float[4];
            // At 1080 x 1920, pointer 0 starts at (864, 960) and pointer 1 at (810,
            // 260).
            this.pointers[0] = Gdx.graphics.getWidth() * 4.0f / 5.0f;
            this.pointers[1] = Gdx.graphics.getHeight() * 1.0f / 2.0f;
            this.pointers[2] = Gdx.graphics.getWidth() * 3.0f / 4.0f;
            this.pointers[3] = this.pointers[1] - 700.0f;
            return;
        }
        // Reached only when compilation fails, with the shader log added to the message.
        throw new IllegalArgumentException("error" + this.shader.getLog());
    }

    @Override
    public final void dispose() {
        // Both objects exist only after create has succeeded.
        this.mesh.dispose();
        this.shader.dispose();
    }
}
