/*
 * Shows ElriVikRenderer on a see-through OpenGL ES 3 surface above the window. Frames are drawn
 * only on request, and each view creates its own single-thread scheduler, which runs UiTask(5,
 * this) every 33 ms from construction onward.
 */
package jp.co.renbezo.karaokejoysound.ui.karaoke.view

import android.content.Context
import android.graphics.PixelFormat
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import app.entry.UiTask
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import elrivik.ElriVikRenderer

class ElriVikView(context: Context, attrs: AttributeSet) : GLSurfaceView(context, attrs) {
    lateinit var renderer: ElriVikRenderer

    val service: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    init {
        renderer = ElriVikRenderer(this.context)

        setEGLContextClientVersion(3)
        // 透過させるためにはこのベースが必要らしい
        setEGLConfigChooser(8, 8, 8, 8, 16, 0)
        holder.setFormat(PixelFormat.TRANSPARENT)
        setZOrderOnTop(true)

        setRenderer(renderer)

        // GLSurfaceView の描画方式をセット (マニュアル描画に設定)
        renderMode = RENDERMODE_WHEN_DIRTY

        // 33ミリ秒おきに実行 (約30fps)
        service.scheduleAtFixedRate(UiTask(5, this), 0, 33, TimeUnit.MILLISECONDS)
    }

    /**
     * These overrides only delegate, so pausing the GL thread does not stop the scheduled task.
     */
    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    companion object {
        const val DEFAULT_MODE = RENDERMODE_WHEN_DIRTY
    }
}
