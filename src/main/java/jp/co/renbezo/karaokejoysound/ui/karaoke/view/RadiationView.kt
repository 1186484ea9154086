/*
 * Puts RadiationRenderer on a see-through OpenGL ES 3 surface drawn above the window. The finished
 * view is then wrapped in a GlSurfaceSetup, which is kept in capturer.
 */
package jp.co.renbezo.karaokejoysound.ui.karaoke.view

import android.content.Context
import android.graphics.PixelFormat
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import app.render.GlSurfaceSetup
import elrivik.RadiationRenderer

class RadiationView(context: Context, attrs: AttributeSet) : GLSurfaceView(context, attrs) {
    lateinit var renderer: RadiationRenderer

    lateinit var capturer: GlSurfaceSetup

    init {
        renderer = RadiationRenderer(this.context)

        // The version and the RGBA8 config with a 16-bit depth buffer and no stencil must be set
        // before setRenderer.
        setEGLContextClientVersion(3)
        // 透過させるためにはこのベースが必要らしい
        setEGLConfigChooser(8, 8, 8, 8, 16, 0)
        holder.setFormat(PixelFormat.TRANSPARENT)
        setZOrderOnTop(true)

        setRenderer(renderer)
        capturer = GlSurfaceSetup(this)
    }

    companion object {
        private val TAG = RadiationView::class.simpleName
    }
}
