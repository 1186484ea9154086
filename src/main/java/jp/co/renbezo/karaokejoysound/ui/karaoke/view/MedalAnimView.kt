/*
 * Puts MedalAnimRenderer on a see-through OpenGL ES 3 surface and then wraps the view in a
 * GlSurfaceSetup. Unlike the sibling views, it never calls setZOrderOnTop, so the surface keeps
 * the default order below the window.
 */
package jp.co.renbezo.karaokejoysound.ui.karaoke.view

import android.content.Context
import android.graphics.PixelFormat
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import app.render.GlSurfaceSetup
import elrivik.MedalAnimRenderer

class MedalAnimView(context: Context, attrs: AttributeSet) : GLSurfaceView(context, attrs) {
    lateinit var renderer: MedalAnimRenderer

    lateinit var capturer: GlSurfaceSetup

    init {
        renderer = MedalAnimRenderer(this.context)

        setEGLContextClientVersion(3)
        // 透過させるためにはこのベースが必要らしい
        setEGLConfigChooser(8, 8, 8, 8, 16, 0)
        // The transparent format is needed, with the alpha channel, for the see-through result.
        holder.setFormat(PixelFormat.TRANSPARENT)

        setRenderer(renderer)
        capturer = GlSurfaceSetup(this)
    }

    companion object {
        private val TAG = MedalAnimView::class.simpleName
    }
}
