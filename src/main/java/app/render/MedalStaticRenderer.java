/*
 * Builds the GL resources for a static medal draw on the calling thread, which must have a current
 * GL context: a quad spanning -1..1, a shader program read from assets, one texture per medal
 * image and one four-float block. The constructor compiles and links the shaders and passes the
 * quad buffers to local wrapper objects. It then uploads five medal textures in bronze, silver,
 * gold, rainbow, none order, and finally hands vertInfo to group. It follows the same steps as
 * MedalAnimRenderer but keeps a single group and no separate none texture, and it rasterises
 * fallback drawables inline.
 */
package app.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.opengl.GLES20;
import android.opengl.GLES30;
import android.opengl.GLUtils;

import gles.VertexBuffer;
import gles.VertexArray;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.nio.charset.Charset;

import gles.Texture;
import gles.IndexBuffer;
import gl.Log2;
import kotlin.text.Charsets;
import jp.co.renbezo.karaokeplus.R;
import androidx.appcompat.content.res.AppCompatResources;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.io.TextStreamsKt;
public final class MedalStaticRenderer {
    public final Context context;
    public final Log2 group;
    public final int program;
    /**
     * Pixel dimensions of each uploaded bitmap, index-aligned with textures and with the drawable
     * order in the constructor.
     */
    public final Size2[] sizes;
    public final VertexArray state;
    public final Texture[] textures;
    /**
     * Four floats, zero at construction; 4 × 4 = 16 bytes is the length given to group.
     */
    public final FloatBuffer vertInfo;

    public MedalStaticRenderer(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Index 0 bronze through 4 none; this order fixes which texture and size slot each image
        // lands in.
        int[] drawableIdArr = {R.drawable.img_medal04_bronze, R.drawable.img_medal03_silver, R.drawable.img_medal02_gold, R.drawable.img_medal01_rainbow, R.drawable.img_medal00_none};
        // Quad corners (x, y, z)
        ByteBuffer vertexBytes = ByteBuffer.allocateDirect(48);
        // 48 bytes = 4 corners × 3 floats × 4 bytes, in native order because GL reads the bytes as
        // platform floats.
        vertexBytes.order(ByteOrder.nativeOrder());
        FloatBuffer vertices = vertexBytes.asFloatBuffer();
        // put advances the position, so it is reset to 0 afterwards; otherwise the data would be
        // read from its end.
        vertices.put(new float[]{1.0F, 1.0F, 0.0F, -1.0F, 1.0F, 0.0F, -1.0F, -1.0F, 0.0F, 1.0F, -1.0F, 0.0F});
        ((Buffer) vertices).position(0);
        // Texture coordinates (u, v)
        ByteBuffer texCoordBytes = ByteBuffer.allocateDirect(32);
        texCoordBytes.order(ByteOrder.nativeOrder());
        FloatBuffer texCoords = texCoordBytes.asFloatBuffer();
        // v runs opposite to y: corner (1, 1) maps to (1, 0) and (-1, -1) to (0, 1), matching
        // GLUtils' upload of the bitmap's top row at v = 0.
        texCoords.put(new float[]{1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F});
        ((Buffer) texCoords).position(0);
        // Two triangles forming the quad
        ByteBuffer indexBytes = ByteBuffer.allocateDirect(12);
        indexBytes.order(ByteOrder.nativeOrder());
        ShortBuffer indices = indexBytes.asShortBuffer();
        // 12 bytes hold 6 shorts: triangles 0-1-2 and 0-2-3, which share the diagonal from corner
        // 0 to corner 2.
        indices.put(new short[]{0, 1, 2, 0, 2, 3});
        ((Buffer) indices).position(0);
        this.textures = new Texture[]{new Texture(), new Texture(), new Texture(), new Texture(), new Texture()};
        IndexBuffer indexBuffer = new IndexBuffer();
        VertexBuffer vtxBufWrapper = new VertexBuffer();
        VertexBuffer colorBufWrapper = new VertexBuffer();
        this.group = new Log2();
        this.sizes = new Size2[]{new Size2(0.0f, 0.0f), new Size2(0.0f, 0.0f), new Size2(0.0f, 0.0f), new Size2(0.0f, 0.0f), new Size2(0.0f, 0.0f)};
        this.state = new VertexArray();
        this.vertInfo = FloatBuffer.allocate(4);
        // Must be assigned before compileShader runs below, since it opens assets through
        // this.context.
        this.context = context;
        int shaderId = compileShader(GLES20.GL_VERTEX_SHADER, "shaders/medal-wo-anim.vertexshader");
        int shaderId2 = compileShader(GLES20.GL_FRAGMENT_SHADER, "shaders/medal-wo-anim.fragmentshader");
        int glCreateProgram = GLES20.glCreateProgram();
        GLES20.glAttachShader(glCreateProgram, shaderId);
        GLES20.glAttachShader(glCreateProgram, shaderId2);
        // Both shaders are attached before linking because linking uses the attached set; the
        // linked id is stored for drawing.
        GLES20.glLinkProgram(glCreateProgram);
        this.program = glCreateProgram;
        vtxBufWrapper.create();
        vtxBufWrapper.bind();
        vtxBufWrapper.setData(48, vertices);
        vtxBufWrapper.unbind();
        colorBufWrapper.create();
        colorBufWrapper.bind();
        colorBufWrapper.setData(32, texCoords);
        colorBufWrapper.unbind();
        indexBuffer.create();
        indexBuffer.bind();
        // 12 is the index byte length, as 48 and 32 above are the vertex and texture-coordinate
        // byte lengths.
        indexBuffer.setData(12, indices);
        indexBuffer.unbind();
        this.state.create();
        this.state.bind();
        vtxBufWrapper.bind();
        vtxBufWrapper.enableAttribute(0);
        // 3 and 2 equal the per-corner component counts of the position and texture-coordinate
        // arrays; 0 and 1 give the two arrays distinct values.
        vtxBufWrapper.attributePointer(3);
        vtxBufWrapper.unbind();
        colorBufWrapper.bind();
        colorBufWrapper.enableAttribute(1);
        colorBufWrapper.attributePointer(2);
        colorBufWrapper.unbind();
        indexBuffer.bind();
        // Binding 0 leaves no vertex array object bound, so later GL state changes are not
        // recorded into one.
        GLES30.glBindVertexArray(0);
        indexBuffer.unbind();
        for (int i = 0; i < 5; i++) {
            int drawableId = drawableIdArr[i];
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes at the stored pixel size without density scaling, so sizes reflect the true
            // texture dimensions.
            options.inScaled = false;
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), drawableId, options);
            // Resources that decodeResource cannot turn into a bitmap, such as vector drawables,
            // are rasterised at intrinsic size; if the drawable is also null, getWidth below
            // throws NullPointerException.
            if (bitmap == null) {
                Drawable drawable = AppCompatResources.getDrawable(this.context, drawableId);
                if (drawable == null) {
                    bitmap = null;
                } else {
                    Canvas canvas = new Canvas();
                    Bitmap drawnBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    Intrinsics.checkNotNullExpressionValue(drawnBitmap, "createBitmap(...)");
                    canvas.setBitmap(drawnBitmap);
                    // Bounds must be set before draw, since a drawable paints only inside its
                    // bounds and they start empty.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    drawable.draw(canvas);
                    bitmap = drawnBitmap;
                }
            }
            this.sizes[i].width = bitmap.getWidth();
            this.sizes[i].height = bitmap.getHeight();
            this.textures[i].genTexture();
            // Bound before the filter and upload calls because texImage2D targets whichever
            // texture is bound to GL_TEXTURE_2D.
            this.textures[i].bindTexture();
            Texture.setMinLinearFilter();
            Texture.setMagLinearFilter();
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
            this.textures[i].unbindTexture();
        }
        this.group.create();
        this.group.bind();
        FloatBuffer vertBuffer = this.vertInfo;
        Intrinsics.checkNotNullExpressionValue(vertBuffer, "vertInfo");
        // capacity × 4 converts 4 floats into 16 bytes.
        this.group.setData(vertBuffer.capacity() * 4, vertBuffer);
        this.group.bindBase(0);
        this.group.unbind();
    }

    /**
     * Creates a shader of the given GL type, reads the asset text with Charsets.UTF_8, sets
     * and compiles it, and returns its id; any exception, including the checked IOException from
     * open, passes through rethrowUnchecked unchanged.
     */
    public final int compileShader(int type, String path) {
        try {
            int shader = GLES20.glCreateShader(type);
            InputStream stream = this.context.getAssets().open(path);
            Intrinsics.checkNotNullExpressionValue(stream, "open(...)");
            Charset charset = Charsets.UTF_8;
            InputStreamReader reader = new InputStreamReader(stream, charset);
            String source;
            try {
                source = TextStreamsKt.readText(reader);
            } catch (Throwable readError) {
                // closeFinally runs on both the failure and the success path, getting the read
                // error or null.
                CloseableKt.closeFinally(reader, readError);
                throw readError;
            }
            CloseableKt.closeFinally(reader, null);
            GLES20.glShaderSource(shader, source);
            GLES20.glCompileShader(shader);
            return shader;
        } catch (Throwable thrown) {
            // rethrowUnchecked never returns; the throw only ends this path for the compiler.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged
        // without any checked-exception declaration.
        throw (T) thrown;
    }
}
