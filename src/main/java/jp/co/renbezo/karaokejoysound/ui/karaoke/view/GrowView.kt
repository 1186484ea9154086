/*
 * Puts GrowRenderer on a see-through OpenGL ES 3 surface that is drawn above the window. It then
 * wraps the finished view in a GlSurfaceSetup, which is kept in capturer.
 */
package jp.co.renbezo.karaokejoysound.ui.karaoke.view

import android.content.Context
import android.graphics.PixelFormat
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import app.render.GlSurfaceSetup
import elrivik.GrowRenderer

class GrowView(context: Context, attrs: AttributeSet) : GLSurfaceView(context, attrs) {
    lateinit var renderer: GrowRenderer

    lateinit var capturer: GlSurfaceSetup

    init {
        renderer = GrowRenderer(this.context)

        // GLSurfaceView accepts the client version and config chooser only before setRenderer, so
        // these calls must come first.
        setEGLContextClientVersion(3)
        // 透過させるためにはこのベースが必要らしい
        setEGLConfigChooser(8, 8, 8, 8, 16, 0)
        holder.setFormat(PixelFormat.TRANSPARENT)
        setZOrderOnTop(true)

        setRenderer(renderer)
        capturer = GlSurfaceSetup(this)
    }

    companion object {
        private val TAG = GrowView::class.simpleName
    }
}
