/*
 * A vertex array object, which records the renderers' attribute and index buffer bindings.
 */
package gles;

import android.opengl.GLES30;

import java.nio.IntBuffer;

public final class VertexArray {
    public final IntBuffer data = IntBuffer.allocate(1);

    public void create() {
        GLES30.glGenVertexArrays(1, this.data);
    }

    public void bind() {
        GLES30.glBindVertexArray(this.data.get(0));
    }
}
