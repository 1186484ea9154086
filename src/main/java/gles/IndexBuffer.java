/*
 * An element (index) buffer object: the GL_ELEMENT_ARRAY_BUFFER role (kind 17) of the merged
 * MultiHolder.
 */
package gles;

import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.IntBuffer;

import kotlin.jvm.internal.Intrinsics;

public final class IndexBuffer {
    // A one-int buffer that receives the handle written by create and read by bind.
    public final IntBuffer data = IntBuffer.allocate(1);

    public void create() {
        GLES20.glGenBuffers(1, this.data);
        int handle = this.data.get(0);
    }

    /**
     * Requires create to have filled the IntBuffer first; otherwise it binds whatever int is at
     * index 0.
     */
    public void bind() {
        int handle = this.data.get(0);
        GLES20.glBindBuffer(34963, handle);
    }

    /**
     * Uploads into whichever buffer bind last bound, so bind must come first on the same GL
     * context.
     */
    public void setData(int capacity, Buffer buffer) {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        GLES20.glBufferData(34963, capacity, buffer, 35044);
    }

    public void unbind() {
        GLES20.glBindBuffer(34963, 0);
    }
}
