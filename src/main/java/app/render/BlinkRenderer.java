/*
 * Prepares a full-screen textured quad whose image is chosen by the caller's drawable id, using
 * the texblink-1 shaders. Setup happens entirely in the constructor, in this order: vertex, UV and
 * index data into native-order direct buffers; the helper objects; shader compile and link; bitmap
 * decode and texture upload; then two buffers tied to binding indices 0 and 1. Every step issues
 * GLES calls, so a GL context must be current on the calling thread. The resulting handles and
 * sizes are kept in final fields for later drawing.
 */
package app.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLES30;
import android.opengl.GLUtils;

import gles.VertexBuffer;
import gles.VertexArray;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.nio.charset.Charset;

import gles.Texture;
import gles.IndexBuffer;
import kotlin.io.CloseableKt;
import kotlin.text.Charsets;
import kotlin.io.TextStreamsKt;
import gl.Log2;

public final class BlinkRenderer {

    /**
     * Must be set before loadShader runs, because shader sources are read from its assets.
     */
    public final Context context;
    /**
     * Nine zeroed floats; their capacity gives positionBuffer 9 × 4 = 36 bytes.
     */
    public final FloatBuffer vertexValues;
    /**
     * Three zeroed floats, so uvBuffer gets 3 × 4 = 12 bytes.
     */
    public final FloatBuffer uniformValues;
    public final Log2 positionBuffer;
    public final Log2 uvBuffer;
    public final Texture glState;
    /**
     * Width and height of the decoded drawable in pixels, starting at 0×0.
     */
    public final Size2 textureSize;
    public final int program;
    public final VertexArray drawState;

    /**
     * resourceId must name a drawable that BitmapFactory can decode. Otherwise image is null and
     * the size read below throws.
     */
    public BlinkRenderer(Context context, int resourceId) {
        this.vertexValues = FloatBuffer.allocate(9);
        this.uniformValues = FloatBuffer.allocate(3);
        this.positionBuffer = new Log2();
        this.uvBuffer = new Log2();
        this.textureSize = new Size2(0.0F, 0.0F);
        this.drawState = new VertexArray();
        this.glState = new Texture();
        this.context = context;

        // Quad corners in clip space at z = 0: top right, top left, bottom left, bottom right,
        // which is counterclockwise.
        float[] positionData = new float[]{
                1f, 1f, 0f,
                -1f, 1f, 0f,
                -1f, -1f, 0f,
                1f, -1f, 0f
        };
        // Top corners take v = 0 because texImage2D stores the bitmap's top row at v = 0, which
        // keeps the picture upright.
        float[] uvData = new float[]{
                1f, 0f,
                0f, 0f,
                0f, 1f,
                1f, 1f
        };
        // Two triangles that share edge 0–2 and together fill the rectangle.
        short[] indexData = new short[]{
                0, 1, 2,
                0, 2, 3
        };

        // 12 floats × 4 = 48 bytes, in native order so the GL driver reads the floats correctly.
        ByteBuffer positionByteBuffer = ByteBuffer.allocateDirect(positionData.length * 4);
        positionByteBuffer.order(ByteOrder.nativeOrder());
        FloatBuffer positionFloatBuffer = positionByteBuffer.asFloatBuffer();
        positionFloatBuffer.put(positionData);
        // Rewound after put, because put advances the position to 48 bytes and a reader starting
        // there would see nothing.
        positionFloatBuffer.position(0);

        // 8 floats × 4 = 32 bytes.
        ByteBuffer uvByteBuffer = ByteBuffer.allocateDirect(uvData.length * 4);
        uvByteBuffer.order(ByteOrder.nativeOrder());
        FloatBuffer uvFloatBuffer = uvByteBuffer.asFloatBuffer();
        uvFloatBuffer.put(uvData);
        uvFloatBuffer.position(0);

        // 6 shorts × 2 = 12 bytes.
        ByteBuffer indexByteBuffer = ByteBuffer.allocateDirect(indexData.length * 2);
        indexByteBuffer.order(ByteOrder.nativeOrder());
        ShortBuffer indexShortBuffer = indexByteBuffer.asShortBuffer();
        indexShortBuffer.put(indexData);
        indexShortBuffer.position(0);

        IndexBuffer vao = new IndexBuffer();
        VertexBuffer positionBufferHelper = new VertexBuffer();
        VertexBuffer uvBufferHelper = new VertexBuffer();

        vao.create();
        positionBufferHelper.create();
        uvBufferHelper.create();

        positionBufferHelper.bind();
        // The byte count equals the direct buffer's size, 48.
        positionBufferHelper.setData(positionData.length * 4, positionFloatBuffer);
        positionBufferHelper.unbind();

        uvBufferHelper.bind();
        uvBufferHelper.setData(uvData.length * 4, uvFloatBuffer);
        uvBufferHelper.unbind();

        vao.bind();
        // Passes the 12-byte index buffer.
        vao.setData(indexData.length * 2, indexShortBuffer);
        vao.unbind();

        this.drawState.create();
        this.drawState.bind();
        positionBufferHelper.bind();
        positionBufferHelper.enableAttribute(0);
        positionBufferHelper.attributePointer(3);
        positionBufferHelper.unbind();

        uvBufferHelper.bind();
        uvBufferHelper.enableAttribute(1);
        uvBufferHelper.attributePointer(2);
        uvBufferHelper.unbind();

        vao.bind();
        GLES30.glBindVertexArray(0);
        vao.unbind();

        // Uses the texblink-1 asset pair; context was assigned above, which loadShader needs.
        int vs = this.loadShader(GLES20.GL_VERTEX_SHADER, "shaders/texblink-1.vertexshader");
        int fs = this.loadShader(GLES20.GL_FRAGMENT_SHADER, "shaders/texblink-1.fragmentshader");
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vs);
        GLES20.glAttachShader(program, fs);
        GLES20.glLinkProgram(program);
        this.program = program;

        BitmapFactory.Options options = new BitmapFactory.Options();
        // With scaling off, a 256×64 drawable stays 256×64 on any screen density, so textureSize
        // matches the uploaded texels.
        options.inScaled = false;
        Bitmap image = BitmapFactory.decodeResource(context.getResources(), resourceId, options);

        this.textureSize.width = image.getWidth();
        this.textureSize.height = image.getHeight();

        this.glState.genTexture();
        this.glState.bindTexture();
        Texture.setMinLinearFilter();
        Texture.setMagLinearFilter();
        // Sends the bitmap as level 0 of the texture bound just above, with linear filtering set
        // before the upload.
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, image, 0);
        this.glState.unbindTexture();

        this.positionBuffer.create();
        this.positionBuffer.bind();
        // All 36 bytes implied by the capacity are passed, regardless of position.
        this.positionBuffer.setData(vertexValues.capacity() * 4, this.vertexValues);
        // Binding index 0, distinct from uvBuffer's index 1.
        this.positionBuffer.bindBase(0);
        this.positionBuffer.unbind();

        this.uvBuffer.create();
        this.uvBuffer.bind();
        this.uvBuffer.setData(uniformValues.capacity() * 4, this.uniformValues);
        this.uvBuffer.bindBase(1);
        this.uvBuffer.unbind();
    }

    /**
     * Compiles one shader stage from an asset. It creates the shader object, reads the full file
     * text, and closes the reader on success or failure. It then sets the source and compiles,
     * returning the handle. Exceptions, checked or not, propagate as the original object.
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

            // Normal path: the read succeeded, so null is passed as the pending failure.
            CloseableKt.closeFinally(inputStreamReader, null);

            GLES20.glShaderSource(glCreateShader, h);
            GLES20.glCompileShader(glCreateShader);
            return glCreateShader;
        } catch (Throwable thrown) {
            // Not wrapped, so an IOException from assets.open reaches the caller with its own
            // type.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure removes the cast, so the throwable is thrown as is, and the compiler
        // does not require a throws clause for checked types.
        throw (T) thrown;
    }
}
