/*
 * Puts KiraRenderer on a see-through OpenGL ES 3 surface placed over the window's other content.
 * The finished view is then handed to a GlSurfaceSetup, which is kept in capturer.
 */
package jp.co.renbezo.karaokejoysound.ui.karaoke.view

import android.content.Context
import android.graphics.PixelFormat
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import app.render.GlSurfaceSetup
import elrivik.KiraRenderer

class KiraView(context: Context, attrs: AttributeSet) : GLSurfaceView(context, attrs) {
    lateinit var renderer: KiraRenderer

    lateinit var capturer: GlSurfaceSetup

    init {
        renderer = KiraRenderer(this.context)

        // These settings must come before setRenderer, because GLSurfaceView throws once a
        // renderer is set.
        setEGLContextClientVersion(3)
        // 透過させるためにはこのベースが必要らしい
        setEGLConfigChooser(8, 8, 8, 8, 16, 0)
        holder.setFormat(PixelFormat.TRANSPARENT)
        setZOrderOnTop(true)

        setRenderer(renderer)
        capturer = GlSurfaceSetup(this)
    }

    companion object {
        private val TAG = KiraView::class.simpleName
    }
}
