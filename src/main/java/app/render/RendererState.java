/*
 * Holds a renderer's mutable state in public, non-final fields and adds a shader loader. Nothing
 * here assigns any field, so the code using it fills them in. context must be set before
 * loadShader is called.
 */
package app.render;

import android.content.Context;
import android.opengl.GLES20;

import gles.VertexArray;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.FloatBuffer;
import java.nio.charset.Charset;

import gles.Texture;
import kotlin.io.CloseableKt;
import kotlin.text.Charsets;
import kotlin.io.TextStreamsKt;
import gl.Log2;

public final class RendererState {

    /**
     * Must be non-null before loadShader, which opens assets through it.
     */
    public Context context;

    public Size2 size;

    /**
     * Per-texture sizes; the class does not tie their length to glStates.
     */
    public Size2[] textureSizes;
    public Texture[] glStates;

    public Log2 positionBuffer;
    public Log2 uvBuffer;

    public VertexArray drawState;

    public float speed;
    public Float[] values;
    public int count;

    public FloatBuffer vertexValues;
    public FloatBuffer uniformValues;

    /**
     * Starts at 0 unless assigned from outside.
     */
    public long startTime;

    /**
     * Defaults to 0 until assigned; glUseProgram(0) would select no program.
     */
    public int program;

    /**
     * Creates a shader, reads the asset text in the default charset, closes the reader on every
     * path, compiles, and returns the handle. Checked exceptions propagate unchanged, without
     * being declared.
     */
    public final int loadShader(int type, String resourceFilePath) {
        try {
            int glCreateShader = GLES20.glCreateShader(type);
            InputStream open = this.context.getAssets().open(resourceFilePath);
            Charset charset = Charsets.UTF_8;
            InputStreamReader inputStreamReader = new InputStreamReader(open, charset);

            String h;
            try {
                h = TextStreamsKt.readText(inputStreamReader);
            } catch (Throwable e) {
                // Close the reader while keeping the original failure.
                try {
                    throw e;
                } finally {
                    CloseableKt.closeFinally(inputStreamReader, e);
                }
            }

            // Success path; there is no pending failure to report.
            CloseableKt.closeFinally(inputStreamReader, null);

            GLES20.glShaderSource(glCreateShader, h);
            GLES20.glCompileShader(glCreateShader);

            return glCreateShader;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure removes the cast, so the original throwable propagates untouched.
        throw (T) thrown;
    }
}
