/*
 * A uniform buffer object: the renderers' per-frame floats, bound to a binding index of their
 * shaders' uniform blocks.
 */
package gl;

import android.opengl.GLES30;

import java.nio.Buffer;
import java.nio.IntBuffer;

/**
 * Holds one uniform buffer name at index 0 of data; create writes it and bind and bindBase read
 * it, so create must run first on the current GL context.
 */
public final class Log2 {
    public final IntBuffer data = IntBuffer.allocate(1);

    /**
     * Writes from offset 0 into whichever uniform buffer is bound, so bind must come first.
     */
    public static void updateData(int size, Buffer buffer) {
        GLES30.glBufferSubData(GLES30.GL_UNIFORM_BUFFER, 0, size, buffer);
    }

    public void create() {
        GLES30.glGenBuffers(1, this.data);
    }

    public void bind() {
        GLES30.glBindBuffer(GLES30.GL_UNIFORM_BUFFER, this.data.get(0));
    }

    public void setData(int size, Buffer buffer) {
        GLES30.glBufferData(GLES30.GL_UNIFORM_BUFFER, size, buffer, GLES30.GL_DYNAMIC_DRAW);
    }

    public void bindBase(int index) {
        GLES30.glBindBufferBase(GLES30.GL_UNIFORM_BUFFER, index, this.data.get(0));
    }

    public void unbind() {
        GLES30.glBindBuffer(GLES30.GL_UNIFORM_BUFFER, 0);
    }
}
