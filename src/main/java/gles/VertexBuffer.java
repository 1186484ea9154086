/*
 * A vertex attribute buffer (GL_ARRAY_BUFFER) feeding one float attribute of the renderers' shaders.
 */
package gles;

import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.IntBuffer;

/**
 * Holds one GL_ARRAY_BUFFER name at index 0 of data; after create, bind and setData,
 * enableAttribute saves the attribute index that attributePointer then uses.
 */
public final class VertexBuffer {
    public final IntBuffer data = IntBuffer.allocate(1);
    public int attribute;

    public void create() {
        GLES20.glGenBuffers(1, this.data);
    }

    public void bind() {
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, this.data.get(0));
    }

    public void setData(int size, Buffer buffer) {
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, size, buffer, GLES20.GL_STATIC_DRAW);
    }

    public void enableAttribute(int index) {
        this.attribute = index;
        GLES20.glEnableVertexAttribArray(index);
    }

    /**
     * Reads tightly packed floats from offset 0 of whichever array buffer is bound, so call it
     * after bind.
     */
    public void attributePointer(int size) {
        GLES20.glVertexAttribPointer(this.attribute, size, GLES20.GL_FLOAT, false, 0, 0);
    }

    public void unbind() {
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
    }
}
