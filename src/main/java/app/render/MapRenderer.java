/*
 * Draws a textured full-screen quad with the texmap-4 shaders, feeding them nine floats per frame.
 * The constructor does all GL setup on the current context: geometry buffers, the helper objects,
 * the linked program, the texture from the given drawable, and a 36-byte buffer at binding index
 * 0. It also records the creation time. draw must later run on the same context. Each call binds
 * the program and texture, rewrites the nine floats with the current sizes, offset, scale and
 * elapsed seconds, and resends them. It then draws six indices and unbinds everything it bound.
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
import java.util.Date;

import gles.Texture;
import gles.IndexBuffer;
import kotlin.io.CloseableKt;
import kotlin.text.Charsets;
import kotlin.io.TextStreamsKt;
import gl.Log2;

public final class MapRenderer {

    public final Context context;
    /**
     * Wall-clock milliseconds at construction; draw subtracts it to get elapsed time.
     */
    public final long startTime;
    /**
     * Nine floats, overwritten on every draw. Its capacity sets the 9 × 4 = 36 bytes sent to
     * positionBuffer.
     */
    public final FloatBuffer uniformValues;
    /**
     * The only buffer this class sends data through; it carries the per-frame floats at binding
     * index 0.
     */
    public final Log2 positionBuffer;
    public final Texture glState;
    public final Size2 textureSize;
    public final int program;
    public final VertexArray drawState;
    /**
     * Constant per instance; sent on every frame at slot 7, after scaleX at slot 6.
     */
    public final float scaleY;
    public final float scaleX;

    /**
     * scaleX and scaleY are stored unchanged and only passed on to the shaders.
     */
    public MapRenderer(Context context, int resourceId, float scaleX, float scaleY) {
        this.uniformValues = FloatBuffer.allocate(9);

        this.positionBuffer = new Log2();
        this.textureSize = new Size2(0.0F, 0.0F);
        this.drawState = new VertexArray();
        this.glState = new Texture();

        this.context = context;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        Date now = new Date();
        // Date uses the system clock, so if the clock is changed later the elapsed time in draw
        // jumps, and it can even go negative.
        this.startTime = now.getTime();

        // Clip-space corners from (1,1) counterclockwise to (1,-1) at z = 0, covering the whole
        // viewport.
        float[] positionData = new float[]{
                1f, 1f, 0f,
                -1f, 1f, 0f,
                -1f, -1f, 0f,
                1f, -1f, 0f
        };
        // v = 0 on the top corners, matching texImage2D, which stores the bitmap's first row at v
        // = 0.
        float[] uvData = new float[]{
                1f, 0f,
                0f, 0f,
                0f, 1f,
                1f, 1f
        };
        // Triangles 0-1-2 and 0-2-3 cover the quad; draw later uses exactly these six indices.
        short[] indexData = new short[]{
                0, 1, 2,
                0, 2, 3
        };

        // 48 bytes in native order, rewound after put so that reading starts at the first float.
        ByteBuffer positionByteBuffer = ByteBuffer.allocateDirect(positionData.length * 4);
        positionByteBuffer.order(ByteOrder.nativeOrder());
        FloatBuffer positionFloatBuffer = positionByteBuffer.asFloatBuffer();
        positionFloatBuffer.put(positionData);
        positionFloatBuffer.position(0);

        // 8 UV floats × 4 = 32 bytes.
        ByteBuffer uvByteBuffer = ByteBuffer.allocateDirect(uvData.length * 4);
        uvByteBuffer.order(ByteOrder.nativeOrder());
        FloatBuffer uvFloatBuffer = uvByteBuffer.asFloatBuffer();
        uvFloatBuffer.put(uvData);
        uvFloatBuffer.position(0);

        // 6 shorts × 2 = 12 bytes. draw's element type must stay unsigned short to match.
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
        positionBufferHelper.setData(positionData.length * 4, positionFloatBuffer);
        positionBufferHelper.unbind();

        uvBufferHelper.bind();
        uvBufferHelper.setData(uvData.length * 4, uvFloatBuffer);
        uvBufferHelper.unbind();

        vao.bind();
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

        // context has already been set, which loadShader needs for asset access.
        int vs = this.loadShader(GLES20.GL_VERTEX_SHADER, "shaders/texmap-4.vertexshader");
        int fs = this.loadShader(GLES20.GL_FRAGMENT_SHADER, "shaders/texmap-4.fragmentshader");
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vs);
        GLES20.glAttachShader(program, fs);
        GLES20.glLinkProgram(program);
        this.program = program;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        // inScaled is off, so textureSize, which draw sends every frame, is the file's pixel size
        // and does not depend on screen density.
        Bitmap image = BitmapFactory.decodeResource(context.getResources(), resourceId, options);

        this.textureSize.width = image.getWidth();
        this.textureSize.height = image.getHeight();

        this.glState.genTexture();
        this.glState.bindTexture();
        Texture.setMinLinearFilter();
        Texture.setMagLinearFilter();
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, image, 0);
        this.glState.unbindTexture();

        this.positionBuffer.create();
        this.positionBuffer.bind();
        // 36 zero bytes for now; draw overwrites them before each use.
        this.positionBuffer.setData(uniformValues.capacity() * 4, this.uniformValues);
        this.positionBuffer.bindBase(0);
        this.positionBuffer.unbind();
    }

    /**
     * viewSize and offset are read but not stored; both must be non-null. Must be called on the GL
     * thread that ran the constructor.
     */
    public void draw(Size2 viewSize, Size2 offset) {
        Size2 texSize = this.textureSize;

        GLES20.glUseProgram(this.program);
        this.drawState.bind();
        Texture.activateTexture(0);
        // Texture unit 0 is activated first, so the bind attaches this texture to unit 0.
        this.glState.bindTexture();

        Date now = new Date();
        // Milliseconds are cast to float before dividing. Past 2^24 ms (about 4.66 hours) the
        // float can no longer hold every millisecond, so time advances in 2 ms steps. For example,
        // 2500 ms gives 2.5.
        float d = (float) (now.getTime() - this.startTime) / 1000f;

        // Uniform layout: view size, texture size, offset, scale, elapsed seconds.
        float[] values = new float[]{viewSize.width, viewSize.height, texSize.width, texSize.height, offset.width, offset.height, this.scaleX, this.scaleY, d};

        // Example content: a 1080×1920 view, a 512×256 texture, offset (0,0), scale (1,1) and 2.5
        // s give [1080, 1920, 512, 256, 0, 0, 1, 1, 2.5].
        FloatBuffer floatBuffer = this.uniformValues;

        // Absolute puts leave the buffer's position at 0, so the update below reads from the first
        // float. A relative put would move it to 9.
        floatBuffer.put(0, values[0]);
        floatBuffer.put(1, values[1]);
        floatBuffer.put(2, values[2]);
        floatBuffer.put(3, values[3]);
        floatBuffer.put(4, values[4]);
        floatBuffer.put(5, values[5]);
        floatBuffer.put(6, values[6]);
        floatBuffer.put(7, values[7]);
        floatBuffer.put(8, values[8]);

        Log2 buffer = this.positionBuffer;
        buffer.bind();
        // Sends 9 × 4 = 36 bytes while the buffer is bound, then binds index 0 so the draw sees
        // the new values.
        Log2.updateData(floatBuffer.capacity() * 4, floatBuffer);
        buffer.bindBase(0);

        // In GL constants 4 is GL_TRIANGLES and 5123 is GL_UNSIGNED_SHORT. The count 6 is the
        // number of indices, and offset 0 starts at the first index.
        GLES30.glDrawElements(4, 6, 5123, 0);
        buffer.unbind();

        // Everything bound in draw is reset to 0, leaving no program, vertex array or texture
        // bound for later GL code.
        this.glState.unbindTexture();
        GLES30.glBindVertexArray(0);
        GLES30.glUseProgram(0);
    }

    /**
     * Reads a shader asset as text, compiles it as the given stage, and returns the handle. The
     * reader is closed whether reading succeeds or fails, and any throwable escapes as the
     * original object.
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

            // Success path: nothing failed, so null is passed instead of an exception.
            CloseableKt.closeFinally(inputStreamReader, null);

            GLES20.glShaderSource(glCreateShader, h);
            GLES20.glCompileShader(glCreateShader);
            return glCreateShader;
        } catch (Throwable thrown) {
            // A missing asset's IOException reaches the caller with its own type, not wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
