/*
 * Drives a RexPlayer from a GLSurfaceView. Rendering happens on the GL thread, and updates run on
 * a separate "rexGLMain" handler thread that is created from the EGL context factory in
 * onSurfaceCreated. All player state is shared between the two threads under lock. Each drawn
 * frame posts a message that runs onUpdate, so render and update alternate. Loads requested before
 * the surface exists are deferred, and player swaps always happen on the handler thread.
 */
package jp.co.obvovan.rex.view

import android.annotation.TargetApi
import android.opengl.EGL14
import android.opengl.GLES20.GL_COLOR_BUFFER_BIT
import android.opengl.GLES20.GL_DEPTH_BUFFER_BIT
import android.opengl.GLES20.GL_STENCIL_BUFFER_BIT
import android.opengl.GLES20.glClear
import android.opengl.GLES20.glFlush
import android.opengl.GLSurfaceView
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import jp.co.obvovan.rex.player.PlayState
import jp.co.obvovan.rex.player.RexPlayer
import jp.co.obvovan.rex.utility.Log
import jp.co.obvovan.rex.utility.mix
import jp.co.obvovan.rex.utility.opengl.MultiEGLContextFactory
import org.json.JSONObject
import java.util.concurrent.TimeUnit
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

@TargetApi(24)
internal class RexGLRenderer(
        private val builder: RexPlayer.Builder,
        private val listener: RexPlayerViewListener,
        eglClientVersion: Int,
        frameRate: Int) {

    private var rexPlayer: RexPlayer? = null
    /**
     * This holds the latest load requested before the handler thread exists. Only the most recent
     * request is kept, and onSurfaceCreated replays it.
     */
    private var presetBuilder: (() -> RexPlayer?)? = null
    private var prevState: PlayState? = null
    private var rexMainThread: HandlerThread? = null
    private var rexHandler: Handler? = null
    /**
     * This is set on every player swap so that the next drawn frame clears all buffers once.
     */
    private var hasResetPlayer = false

    private val eglCtxFactory = MultiEGLContextFactory.Lazy(eglClientVersion)
    /**
     * For example, a frameRate of 30 gives 33,333,333 ns. Zero or a negative rate gives 0, which
     * disables throttling.
     */
    private val defaultFrameTimeNs = if (frameRate > 0) 1_000_000_000L / frameRate else 0L
    private var frameTimeNs = 0L
    private var renderTimeNs = 0L
    private val lock = Any()

    init {
        builder.glWorker = { asyncTask ->
            eglCtxFactory.asyncTask("rexGLWork") { _, _ -> asyncTask() }
        }
    }

    /**
     * quitSafely lets already posted messages run, so the posted teardown still disposes the
     * player and builder before the looper ends.
     */
    fun dispose() {
        debug("RexGLRenderer.dispose()")
        rexHandler?.post {
            setRexPlayer(null)
            builder.dispose()
        }
        rexMainThread?.quitSafely()
    }

    /**
     * This throws if called before onSurfaceCreated has started the thread.
     */
    fun getRexMainLooper(): Looper =
            rexMainThread!!.looper

    /**
     * Calls made off the handler thread are reposted to it, so setRexPlayer and presetBuilder()
     * always run on the rexGLMain thread.
     */
    private fun load(presetBuilder: () -> RexPlayer?) {
        synchronized(lock) {
            rexHandler?.let {
                if (it.looper.isCurrentThread) {
                    setRexPlayer(presetBuilder())
                }
                else it.post { load(presetBuilder) }
            }
            ?: run {
                this.presetBuilder = presetBuilder
            }
        }
    }

    fun load(resourceName: String, uri: String) {
        load {
            val player = builder.build()
            player.put(resourceName, builder.resolveFileAssociations(uri))
            player
        }
    }

    fun load(resourceName: String, rexContent: JSONObject, uri: String?) {
        load {
            val player = builder.build()
            // A null uri is passed as an empty string.
            player.put(resourceName, rexContent.toString(), uri ?: "")
            player
        }
    }

    fun onPause() {
        // Any message on this handler triggers onUpdate, so this forces one update step even when
        // no frames are being drawn.
        rexHandler?.sendEmptyMessage(0)
    }

    fun setup(view: GLSurfaceView) {
        // The context is kept across pauses, so the player's GL resources survive without the
        // surface being recreated.
        view.preserveEGLContextOnPause = true
        view.setEGLContextFactory(eglCtxFactory)
        view.setEGLContextClientVersion(eglCtxFactory.eglClientVersion)
        view.setRenderer(renderer)
    }

    fun unload() {
        // Going through load means a null player disposes the current one on the handler thread.
        load { null }
    }

    private val renderer = object : GLSurfaceView.Renderer {

        override fun onDrawFrame(gl: GL10) {
            // Throttle rendering to the configured frame rate
            var nowTime = System.nanoTime()
            // For example, at 30 fps, an interval of 20 ms since the last render sleeps about 13.3
            // ms before drawing.
            val renderInterval = nowTime - renderTimeNs
            if (renderInterval < defaultFrameTimeNs) {
                TimeUnit.NANOSECONDS.sleep(defaultFrameTimeNs - renderInterval)
                nowTime = System.nanoTime()
            }

            synchronized(lock) {
                // The measured interval is folded into frameTimeNs through mix with a factor of
                // 1/100, so one slow frame barely moves the estimate used by onUpdate.
                frameTimeNs = mix(frameTimeNs, nowTime - renderTimeNs, 1.0 / 100.0).toLong()
                renderTimeNs = nowTime
                rexPlayer?.let { rexPlayer ->
                    try {
                        if (hasResetPlayer) {
                            hasResetPlayer = false
                            glClear(GL_COLOR_BUFFER_BIT or GL_STENCIL_BUFFER_BIT or GL_DEPTH_BUFFER_BIT)
                        }
                        rexPlayer.render()
                        // This schedules the next update on the handler thread after each
                        // successful render.
                        rexHandler?.sendEmptyMessage(0)
                    }
                    catch (ex: Throwable) {
                        error("RexPlayerView.onDrawFrame : ${ex.message ?: "unknown exception"}")
                        listener.onError(ex)
                    }
                }
                ?: run {
                    glClear(GL_COLOR_BUFFER_BIT or GL_STENCIL_BUFFER_BIT or GL_DEPTH_BUFFER_BIT)
                }
            }
        }

        override fun onSurfaceChanged(gl: GL10, width: Int, height: Int) {
            debug("Rex GLView onSurfaceChanged($gl, $width x $height)")
            gl.glViewport(0, 0, width, height)
        }

        override fun onSurfaceCreated(gl: GL10, config: EGLConfig) {
            debug("Rex GLView onSurfaceCreated($gl, $config)")

            synchronized(lock) {
                try {
                    EGL14.eglSwapInterval(EGL14.eglGetCurrentDisplay(), 1)

                    // The handler thread is created only once. A recreated surface reuses it and
                    // just resets the timing.
                    if (rexMainThread == null) {
                        val thread = eglCtxFactory.createHandlerThread("rexGLMain")
                        thread.start()
                        rexMainThread = thread
                        rexHandler = object : Handler(getRexMainLooper()) {
                            override fun handleMessage(msg: Message) {
                                onUpdate()
                            }
                        }
                    }

                    frameTimeNs = defaultFrameTimeNs
                    renderTimeNs = System.nanoTime()

                    // The deferred builder is cleared before replay, so it runs once. The handler
                    // now exists, so load posts it to the rexGLMain thread.
                    presetBuilder?.let {
                        presetBuilder = null
                        load(it)
                    }
                }
                catch (ex: Throwable) {
                    error("RexPlayerView.onSurfaceCreated : ${ex.message ?: "unknown exception"}")
                    listener.onError(ex)
                }
            }
        }
    }

    /**
     * Setting the same instance does nothing. Otherwise the old player is reported through
     * onDestroyPlayer and disposed, and only then is the new one announced and stored.
     */
    private fun setRexPlayer(value: RexPlayer?) {
        if (value != rexPlayer) {
            rexPlayer?.let {
                listener.onDestroyPlayer(it)
                it.dispose()
            }
            rexPlayer = null

            value?.let (listener::onBuiltPlayer)
            rexPlayer = value
            hasResetPlayer = true
        }
    }


    internal fun onUpdate() {
        synchronized(lock) {
            rexPlayer?.let { rexPlayer ->
                try {
                    // The player is advanced to the predicted time of the next frame: the last
                    // render time plus the frame time estimate.
                    val state = rexPlayer.update(renderTimeNs + frameTimeNs)
                    rexPlayer.cachedRootPropertiesInternal = rexPlayer.properties()

                    // The listener hears only about changes. The first non-null state is reported
                    // with a null prev.
                    if (prevState != state) {
                        listener.onStateChanged(
                                prev = prevState,
                                next = state)
                        prevState = state
                    }
                }
                catch (ex: Throwable) {
                    error("RexPlayerView.onUpdate : ${android.util.Log.getStackTraceString(ex)}")
                    listener.onError(ex)
                }
            }
        }
        // This runs outside the lock and even when no player is loaded.
        glFlush()
    }


    companion object {
        private fun debug(msg: String) = Log.d("RexGLRenderer", msg)
        private fun error(msg: String) = Log.e("RexGLRenderer", msg)
    }
}
