/*
 * A width and a height in pixels, filled in by the renderers once a texture is decoded.
 */
package app.render;

public final class Size2 {
    public float width;
    public float height;

    public Size2(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
