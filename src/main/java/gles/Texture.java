/*
 * One 2D texture name and its binding: the texture role (kind 18) of the merged PayloadWrapper.
 */
package gles;

import android.opengl.GLES20;

import java.nio.IntBuffer;

public final class Texture {
    public final IntBuffer value = IntBuffer.allocate(1);

    // GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_LINEAR
    public static void setMagLinearFilter() {
        MagFilter[] magFilters = MagFilter.values();
        GLES20.glTexParameteri(3553, 10240, 9729);
    }

    // GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_LINEAR
    public static void setMinLinearFilter() {
        MinFilter[] minFilters = MinFilter.values();
        GLES20.glTexParameteri(3553, 10241, 9729);
    }

    // 33984 is GL_TEXTURE0
    public static void activateTexture(int unit) {
        // unit is zero-based, so unit 2 selects 33986, the third texture unit.
        GLES20.glActiveTexture(unit + 33984);
    }

    public void genTexture() {
        // Writes one new texture name into index 0 of the buffer, where bindTexture reads it.
        GLES20.glGenTextures(1, this.value);
        this.value.get(0);
    }

    public void bindTexture() {
        // Binds the texture name at index 0 of the buffer, so genTexture must run first; otherwise
        // the stored name is 0 and this unbinds.
        GLES20.glBindTexture(3553, this.value.get(0));
    }

    public void unbindTexture() {
        // Binding name 0 to GL_TEXTURE_2D detaches whatever texture bindTexture attached.
        GLES20.glBindTexture(3553, 0);
    }
}
