/*
 * A FrameLayout that stacks a GL surface over an optional background SurfaceView and drives a
 * RexGLRenderer. setup registers the "multimedia" and "gl-multimedia" component factories on the
 * builder, adds the views, and creates the renderer. Because renderer is lateinit, setup must run
 * before load, pause, unload or detach. The factory lambdas read renderer.rexMainLooper only when
 * a component is built, so each component's Handler posts to the renderer's looper.
 */
package jp.co.obvovan.rex.view

import android.content.Context
import android.graphics.PixelFormat
import android.opengl.GLSurfaceView
import android.os.Handler
import android.util.AttributeSet
import android.view.SurfaceView
import android.widget.FrameLayout
import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLDisplay
import jp.co.obvovan.rex.components.GLMultimediaComponent
import jp.co.obvovan.rex.components.MultimediaComponent
import jp.co.obvovan.rex.player.RexPlayer
import jp.co.obvovan.rex.player.componentFactoryOf
import jp.co.obvovan.rex.utility.Log
import jp.co.obvovan.rex.utility.UkJson
import jp.co.obvovan.rex.utility.opengl.EglConfigEx
import jp.co.obvovan.rex.utility.opengl.EglEnv
import org.json.JSONObject

@Suppress("MemberVisibilityCanBePrivate", "unused", "CanBeParameter")
class RexPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    companion object {
        private fun debug(s: String) = Log.i("RexPlayerView", s)

        // Prefers 16-bit colour configs, then 8-bit, then any matching config.
        private fun chooseEglConfig(egl: EGL10, display: EGLDisplay): EGLConfig? {
            val env = EglEnv(egl, display)
            // Keeps only configs that support GLES 3, have every colour, alpha, depth and stencil
            // buffer non-zero, and use no multisampling.
            val configs = env.getConfigExes().filter { e ->
                e.abailableGlesVersion(glesVersion) && e.allBufferAvailable && e.samples == 0
            }.toList()
            val po64 = configs.firstOrNull { it.redSize >= 16 && it.greenSize >= 16 && it.blueSize >= 16 }
                ?: configs.firstOrNull { it.redSize >= 8 && it.greenSize >= 8 && it.blueSize >= 8 }
                ?: configs.firstOrNull()
            // Logs every candidate and marks the chosen one with "*".
            for (e in configs) {
                debug("   ${if (e === po64) "*" else " "}${e.debugString}")
            }
            // Null when no config passed the filter.
            return po64?.config
        }

        /**
         * True only when all six buffer sizes are positive.
         */
        internal val EglConfigEx.allBufferAvailable: Boolean
            get() = redSize > 0 && greenSize > 0 && blueSize > 0 && alphaSize > 0 && depthSize > 0 && stencilSize > 0

        private val EglConfigEx.debugString: String
            get() = "EGLConfig{color[$redSize,$greenSize,$blueSize,$alphaSize],depth=$depthSize,stencil=$stencilSize," +
                    "pbuffer[${maxPBufferWidth}x$maxPBufferHeight],renderable=$renderableType,samples=$samples}"

        private const val glesVersion = 3
        private const val defaultFrameRate = 30
    }

    val glView = GLSurfaceView(context, attrs)
    val backgroundSurfaceView = SurfaceView(context, attrs, defStyleAttr, defStyleRes)
    internal lateinit var renderer: RexGLRenderer

    fun setup(builder: RexPlayer.Builder, listener: RexPlayerViewListener, withAudio: Boolean = true, frameRate: Int = defaultFrameRate) {
        if (withAudio) {
            builder.componentFactoriesOf { "multimedia" to componentFactoryOf { config, baseUri -> MultimediaComponent(context, Handler(renderer.getRexMainLooper()), baseUri, UkJson.parse(config), backgroundSurfaceView) } }
            backgroundSurfaceView.apply {
                setBackgroundColor(0xff000000.toInt())
                // A translucent format, drawn behind the GL view.
                holder.setFormat(PixelFormat.TRANSLUCENT)
            }.let { surfaceView ->
                addView(surfaceView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            }
        }
        // Registered whether or not audio is enabled.
        builder.componentFactoriesOf { "gl-multimedia" to componentFactoryOf { config, baseUri -> GLMultimediaComponent(context, Handler(renderer.getRexMainLooper()), baseUri, UkJson.parse(config)) } }
        glView.apply {
            if (withAudio) {
                // The media-overlay order puts the GL surface above the background SurfaceView,
                // which still shows through it.
                setZOrderMediaOverlay(true)
            }
            else {
                // Without a background view, the GL surface is placed on top of the window.
                setZOrderOnTop(true)
            }
            // An alpha channel lets transparent GL pixels show what lies beneath.
            holder.setFormat(PixelFormat.RGBA_8888)
            setEGLConfigChooser { egl, display -> chooseEglConfig(egl, display) }
            renderer = RexGLRenderer(builder, listener, glesVersion, frameRate).apply { setup(glView) }
        }.let { glSurfaceView ->
            addView(glSurfaceView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
    }

    fun load(resourceName: String, uri: String) {
        renderer.load(resourceName, uri)
    }

    fun load(resourceName: String, rexContent: JSONObject, baseUri: String?) {
        renderer.load(resourceName, rexContent, baseUri)
    }

    /**
     * Disposes the renderer whenever the view leaves the window, so reattaching needs a fresh
     * setup.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        renderer.dispose()
    }

    /**
     * Pauses the renderer before the GL thread stops.
     */
    fun onPause() {
        renderer.onPause()
        glView.onPause()
    }

    fun onResume() {
        // Only the GL view is resumed. The renderer has no resume call here.
        glView.onResume()
    }

    fun unload() {
        renderer.unload()
    }
}
