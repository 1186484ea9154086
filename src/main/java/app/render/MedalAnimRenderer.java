/*
 * Builds the GL resources for an animated medal draw on the calling thread, which must have a
 * current GL context: a quad spanning -1..1, a shader program read from assets, one texture per
 * medal image and two small float blocks. The constructor works in a fixed order. It writes the
 * quad data into direct buffers, compiles and links the shaders, and passes the buffers to local
 * wrapper objects. It then uploads five medal textures plus a separate none texture, and finally
 * hands vertInfo and flagInfo to animGroup and flagGroup. The program id, textures, sizes and
 * groups stay in public fields; createBitmapFromDrawable and compileShader are helpers the
 * constructor relies on.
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
public final class MedalAnimRenderer {
    /**
     * Given vertInfo's 20 bytes and the value 0 during construction; flagGroup gets the same call
     * sequence with flagInfo and 1.
     */
    public final Log2 animGroup;
    public final VertexArray animState;
    public final Context context;

    public final Log2 flagGroup;
    public final FloatBuffer flagInfo;
    /**
     * Texture for the none image, rasterised from its drawable; when that drawable cannot be
     * loaded it never gets an id and noneSize stays 0 by 0.
     */
    public final Texture noneTexture;
    public final Size2 noneSize;
    public final int program;
    /**
     * Pixel width and height of each uploaded bitmap, index-aligned with textures: 0 bronze, 1
     * silver, 2 gold, 3 rainbow, 4 none.
     */
    public final Size2[] sizes;
    public final Texture[] textures;
    /**
     * Five floats, zero at construction, whose byte length 5 × 4 = 20 is what animGroup receives.
     */
    public final FloatBuffer vertInfo;

    public MedalAnimRenderer(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Assigned first because compileShader and createBitmapFromDrawable read this.context
        // later in the constructor.
        this.context = context;
        // This order fixes the texture and size slot of each image; the none image is both slot 4
        // and the source of noneTexture.
        int[] drawableIdArr = {R.drawable.img_medal04_bronze, R.drawable.img_medal03_silver, R.drawable.img_medal02_gold, R.drawable.img_medal01_rainbow, R.drawable.img_medal00_none};
        // Quad corners (x, y, z)
        ByteBuffer vertexBytes = ByteBuffer.allocateDirect(48);
        // 48 bytes = 4 corners × 3 floats × 4 bytes, in native order because GL reads the bytes as
        // platform floats.
        vertexBytes.order(ByteOrder.nativeOrder());
        FloatBuffer vertices = vertexBytes.asFloatBuffer();
        // Corners run top-right, top-left, bottom-left, bottom-right; put advances the position,
        // so it is reset to 0 afterwards, otherwise reading would start past the data.
        vertices.put(new float[]{1.0F, 1.0F, 0.0F, -1.0F, 1.0F, 0.0F, -1.0F, -1.0F, 0.0F, 1.0F, -1.0F, 0.0F});
        ((Buffer) vertices).position(0);
        // Texture coordinates (u, v)
        ByteBuffer texCoordBytes = ByteBuffer.allocateDirect(32);
        texCoordBytes.order(ByteOrder.nativeOrder());
        FloatBuffer texCoords = texCoordBytes.asFloatBuffer();
        // v runs opposite to y: corner (1, 1) gets (1, 0) and (-1, -1) gets (0, 1), because
        // GLUtils uploads the bitmap's top row at v = 0, so the image appears upright.
        texCoords.put(new float[]{1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F});
        ((Buffer) texCoords).position(0);
        // Two triangles forming the quad
        ByteBuffer indexBytes = ByteBuffer.allocateDirect(12);
        // 12 bytes = 6 shorts × 2 bytes.
        indexBytes.order(ByteOrder.nativeOrder());
        ShortBuffer indices = indexBytes.asShortBuffer();
        // Triangles 0-1-2 and 0-2-3 share the diagonal from corner 0 to corner 2 and together
        // cover the quad.
        indices.put(new short[]{0, 1, 2, 0, 2, 3});
        ((Buffer) indices).position(0);
        this.textures = new Texture[]{new Texture(), new Texture(), new Texture(), new Texture(), new Texture()};
        this.noneTexture = new Texture();
        IndexBuffer indexBuffer = new IndexBuffer();
        VertexBuffer vtxBufWrapper = new VertexBuffer();
        VertexBuffer colorBufWrapper = new VertexBuffer();
        this.animGroup = new Log2();
        this.flagGroup = new Log2();
        this.sizes = new Size2[]{new Size2(0.0f, 0.0f), new Size2(0.0f, 0.0f), new Size2(0.0f, 0.0f), new Size2(0.0f, 0.0f), new Size2(0.0f, 0.0f)};
        this.noneSize = new Size2(0.0f, 0.0f);
        this.animState = new VertexArray();
        this.vertInfo = FloatBuffer.allocate(5);
        this.flagInfo = FloatBuffer.allocate(1);
        // Shader sources come from asset files; a failure to open or read them propagates out of
        // the constructor.
        int shaderId = compileShader(GLES20.GL_VERTEX_SHADER, "shaders/medal-anim.vertexshader");
        int shaderId2 = compileShader(GLES20.GL_FRAGMENT_SHADER, "shaders/medal-anim.fragmentshader");
        int glCreateProgram = GLES20.glCreateProgram();
        GLES20.glAttachShader(glCreateProgram, shaderId);
        GLES20.glAttachShader(glCreateProgram, shaderId2);
        // Both shaders are attached before linking because linking uses the attached set; the
        // linked id is kept for drawing.
        GLES20.glLinkProgram(glCreateProgram);
        this.program = glCreateProgram;
        vtxBufWrapper.create();
        vtxBufWrapper.bind();
        // 48 and 32 are the byte lengths of the vertex and texture-coordinate buffers; 12 below is
        // the index buffer's byte length.
        vtxBufWrapper.setData(48, vertices);
        vtxBufWrapper.unbind();
        colorBufWrapper.create();
        colorBufWrapper.bind();
        colorBufWrapper.setData(32, texCoords);
        colorBufWrapper.unbind();
        indexBuffer.create();
        indexBuffer.bind();
        indexBuffer.setData(12, indices);
        indexBuffer.unbind();
        this.animState.create();
        this.animState.bind();
        vtxBufWrapper.bind();
        vtxBufWrapper.enableAttribute(0);
        // 3 and 2 equal the per-corner component counts of the position and texture-coordinate
        // arrays, and 0 and 1 give each array a distinct value.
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
            // Keeps the decoded bitmap at its stored pixel size instead of scaling it for screen
            // density, so sizes hold the real texture dimensions.
            options.inScaled = false;
            Bitmap bitmap = BitmapFactory.decodeResource(this.context.getResources(), drawableId, options);
            if (bitmap == null) {
                // decodeResource returns null for resources it cannot decode as a bitmap, such as
                // vector drawables, which are rasterised instead; if that also yields null,
                // getWidth below throws NullPointerException.
                bitmap = createBitmapFromDrawable(drawableId);
            }
            this.sizes[i].width = bitmap.getWidth();
            this.sizes[i].height = bitmap.getHeight();
            this.textures[i].genTexture();
            // Binding must precede the filter and upload calls because texImage2D writes to
            // whichever texture is bound to GL_TEXTURE_2D; level 0 and border 0 upload a single
            // mip level.
            this.textures[i].bindTexture();
            Texture.setMinLinearFilter();
            Texture.setMagLinearFilter();
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
            this.textures[i].unbindTexture();
        }
        BitmapFactory.Options noneOptions = new BitmapFactory.Options();
        noneOptions.inScaled = false;
        // The none texture always takes the drawable path, never decodeResource, and is skipped
        // entirely when that returns null.
        Bitmap noneBitmap = createBitmapFromDrawable(R.drawable.img_medal00_none);
        if (noneBitmap != null) {
            this.noneSize.width = noneBitmap.getWidth();
            this.noneSize.height = noneBitmap.getHeight();
            this.noneTexture.genTexture();
            this.noneTexture.bindTexture();
            Texture.setMinLinearFilter();
            Texture.setMagLinearFilter();
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, noneBitmap, 0);
            this.noneTexture.unbindTexture();
        }
        this.animGroup.create();
        this.animGroup.bind();
        FloatBuffer vertBuffer = this.vertInfo;
        Intrinsics.checkNotNullExpressionValue(vertBuffer, "vertInfo");
        // capacity × 4 gives the byte length: 5 floats → 20 bytes here, 1 float → 4 bytes for
        // flagGroup.
        this.animGroup.setData(vertBuffer.capacity() * 4, vertBuffer);
        this.animGroup.bindBase(0);
        this.animGroup.unbind();
        this.flagGroup.create();
        this.flagGroup.bind();
        FloatBuffer flagBuffer = this.flagInfo;
        Intrinsics.checkNotNullExpressionValue(flagBuffer, "flagInfo");
        this.flagGroup.setData(flagBuffer.capacity() * 4, flagBuffer);
        this.flagGroup.bindBase(1);
        this.flagGroup.unbind();
    }

    /**
     * Rasterises a drawable at its intrinsic size into a new ARGB_8888 bitmap, or returns null
     * when AppCompatResources yields no drawable. A drawable without an intrinsic size reports -1, and
     * Bitmap.createBitmap throws IllegalArgumentException for a non-positive width or height.
     */
    public final Bitmap createBitmapFromDrawable(int drawableId) {
        Drawable drawable = AppCompatResources.getDrawable(this.context, drawableId);
        if (drawable == null) {
            return null;
        }
        Canvas canvas = new Canvas();
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(...)");
        canvas.setBitmap(bitmap);
        // Bounds must be set before drawing, since a drawable paints only inside its bounds and
        // they start empty.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Creates a shader object of the given GL type, reads the whole asset text with
     * Charsets.UTF_8, sets it as the source and compiles it, then returns the shader id.
     * Any exception, including the checked IOException from opening the asset, passes through
     * rethrowUnchecked unchanged.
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
                // closeFinally runs on both paths, receiving the read error here and null on
                // success, before the error propagates.
                CloseableKt.closeFinally(reader, readError);
                throw readError;
            }
            CloseableKt.closeFinally(reader, null);
            GLES20.glShaderSource(shader, source);
            GLES20.glCompileShader(shader);
            return shader;
        } catch (Throwable thrown) {
            // rethrowUnchecked never returns; the throw keyword only tells the compiler this path
            // ends.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is.
        throw (T) thrown;
    }
}
