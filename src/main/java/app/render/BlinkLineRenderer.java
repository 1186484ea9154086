/*
 * Builds a textured full-screen quad for one fixed image and keeps the GL handles needed to draw
 * it later. The constructor runs in a fixed order. It packs the quad's positions, UVs and indices
 * into direct buffers and hands them to the helper objects. It then compiles and links the
 * texblink-0 shaders, decodes the songline bitmap into a texture, and creates two buffers at
 * binding indices 0 and 1. All of this issues GLES calls, so the object must be built on a thread
 * with a current GL context.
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

import jp.co.renbezo.karaokeplus.R;

import gles.Texture;
import gles.IndexBuffer;
import kotlin.io.CloseableKt;
import kotlin.text.Charsets;
import kotlin.io.TextStreamsKt;
import gl.Log2;

public final class BlinkLineRenderer {

    /**
     * Used for asset and resource access. It is assigned before the first loadShader call, which
     * opens the shader files through it.
     */
    public final Context context;

    /**
     * Heap buffer of 10 floats that starts as all zeros. Only its capacity is used here: 10 × 4 =
     * 40 bytes passed to positionBuffer.
     */
    public final FloatBuffer vertexValues;
    /**
     * Four zeroed floats, so 4 × 4 = 16 bytes are passed to uvBuffer.
     */
    public final FloatBuffer uniformValues;

    public final Log2 positionBuffer;
    public final Log2 uvBuffer;
    public final Texture glState;
    /**
     * Starts at 0×0 and holds the bitmap's pixel width and height once it has been decoded.
     */
    public final Size2 textureSize;
    public final int program;
    public final VertexArray drawState;

    public BlinkLineRenderer(Context context) {
        this.vertexValues = FloatBuffer.allocate(10);
        this.uniformValues = FloatBuffer.allocate(4);

        this.positionBuffer = new Log2();
        this.uvBuffer = new Log2();
        this.textureSize = new Size2(0.0F, 0.0F);
        this.drawState = new VertexArray();
        this.glState = new Texture();

        this.context = context;

        // Four corners at z = 0 spanning clip space from -1 to 1, counterclockwise from the top
        // right: (1,1), (-1,1), (-1,-1), (1,-1).
        float[] positionData = new float[] {1.0F, 1.0F, 0.0F, -1.0F, 1.0F, 0.0F, -1.0F, -1.0F, 0.0F, 1.0F, -1.0F, 0.0F};
        // One (u,v) pair per corner. GLUtils.texImage2D puts the bitmap's first row at v = 0, so
        // the top corners get v = 0 and the image appears upright.
        float[] uvData = new float[] {1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F};
        // Triangles 0-1-2 and 0-2-3 share the diagonal from corner 0 to corner 2, so six indices
        // cover the whole quad.
        short[] indexData = new short[] {0, 1, 2, 0, 2, 3};

        // GL reads vertex data from direct buffers in native byte order: 12 floats × 4 bytes = 48
        // bytes.
        ByteBuffer positionByteBuffer = ByteBuffer.allocateDirect(positionData.length * 4);
        positionByteBuffer.order(ByteOrder.nativeOrder());
        FloatBuffer positionFloatBuffer = positionByteBuffer.asFloatBuffer();
        positionFloatBuffer.put(positionData);
        // put leaves the position at the end, so it is rewound to 0; otherwise a reader would
        // start past the data.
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

        // Locals, one per vertex stream; they are not kept in fields after construction.
        VertexBuffer positionBufferHelper = new VertexBuffer();
        VertexBuffer uvBufferHelper = new VertexBuffer();

        vao.create();
        positionBufferHelper.create();
        uvBufferHelper.create();

        positionBufferHelper.bind();
        // 48 bytes, matching the size of positionByteBuffer.
        positionBufferHelper.setData(positionData.length * 4, positionFloatBuffer);
        positionBufferHelper.unbind();

        uvBufferHelper.bind();
        uvBufferHelper.setData(uvData.length * 4, uvFloatBuffer);
        uvBufferHelper.unbind();

        vao.bind();
        // 12 bytes of indices.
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

        // Order matters: context has already been assigned, and loadShader dereferences it.
        int vs = this.loadShader(GLES20.GL_VERTEX_SHADER, "shaders/texblink-0.vertexshader");
        int fs = this.loadShader(GLES20.GL_FRAGMENT_SHADER, "shaders/texblink-0.fragmentshader");

        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vs);
        GLES20.glAttachShader(program, fs);
        GLES20.glLinkProgram(program);

        this.program = program;

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Turning off density scaling keeps the file's own pixel size, so textureSize equals the
        // texel dimensions.
        options.inScaled = false;
        // decodeResource returns null if the resource can't be decoded, and getWidth below would
        // then throw a NullPointerException.
        Bitmap image = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_songline, options);

        this.textureSize.width = image.getWidth();
        this.textureSize.height = image.getHeight();

        this.glState.genTexture();
        this.glState.bindTexture();
        Texture.setMinLinearFilter();
        Texture.setMagLinearFilter();
        // Uploads mip level 0 in the bitmap's own format. It must sit between bindTexture and
        // unbindTexture to reach this texture.
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, image, 0);
        this.glState.unbindTexture();

        this.positionBuffer.create();
        this.positionBuffer.bind();
        // The size comes from capacity, not from the buffer's position or limit, so all 40 bytes
        // go in, currently zeros.
        this.positionBuffer.setData(vertexValues.capacity() * 4, this.vertexValues);
        // Index 0 here and 1 for uvBuffer, so the two buffers never share a binding index.
        this.positionBuffer.bindBase(0);
        this.positionBuffer.unbind();

        this.uvBuffer.create();
        this.uvBuffer.bind();
        this.uvBuffer.setData(uniformValues.capacity() * 4, this.uniformValues);
        this.uvBuffer.bindBase(1);
        this.uvBuffer.unbind();
    }

    /**
     * Creates a shader object of the given type and reads the whole asset as text in the default
     * charset. It closes the reader on both paths, then sets the source, compiles, and returns the
     * shader handle. Any failure, such as an IOException for a missing asset, leaves the method
     * unchanged.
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

            // Reached only after a successful read, so there is no pending failure to pass.
            CloseableKt.closeFinally(inputStreamReader, null);

            GLES20.glShaderSource(glCreateShader, h);
            GLES20.glCompileShader(glCreateShader);
            return glCreateShader;
        } catch (Throwable thrown) {
            // The same throwable object goes up the stack, not wrapped, even when it is a checked
            // exception.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so it performs no runtime check and never throws
        // ClassCastException. The RuntimeException return type exists only so callers can write
        // throw and satisfy flow analysis.
        throw (T) thrown;
    }
}
