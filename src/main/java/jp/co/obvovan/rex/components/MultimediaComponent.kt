/*
 * Shows the first video stream on a SurfaceView and keeps that view sized to the current GL
 * viewport, fitted to the video's aspect ratio. onEnable and onDisable register and remove this
 * object as the holder's callback, so surface creation and destruction pass the holder, or null,
 * to the first video player through setSurfaceHolder. onRender reads the GL viewport each frame,
 * inscribes a rectangle in it and posts a layout change to the view only when that rectangle
 * changes.
 */
package jp.co.obvovan.rex.components

import android.content.Context
import android.graphics.Rect
import android.opengl.GLES20
import android.os.Handler
import android.util.Size
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout

import jp.co.obvovan.rex.player.Properties
import jp.co.obvovan.rex.player.RexPlayerApi
import jp.co.obvovan.rex.utility.Log
import jp.co.obvovan.rex.utility.UkJson
import jp.co.obvovan.rex.utility.createRectByXYWH
import jp.co.obvovan.rex.utility.aspectRatio
import jp.co.obvovan.rex.utility.inscribe
import jp.co.obvovan.rex.utility.exoplayer.MultiStreamPlayer

import org.json.JSONException

internal class MultimediaComponent(context: Context, handler: Handler, baseURI: String, json: UkJson, private val view: SurfaceView): MultimediaComponentBase(context, handler, baseURI, json), SurfaceHolder.Callback {

    var surfaceHolder: SurfaceHolder? = null
        private set

    /**
     * Last rectangle applied to the view's layout; emptied whenever the holder changes so the next
     * onRender applies it again.
     */
    private var surfaceRect = Rect()
    /**
     * Stays 0x0 until a player reports a format, which disables the layout logic in onRender.
     */
    private var videoSize = Size(0, 0)
    private var keepAspect = true
    /**
     * With keepAspect false, 0.0 is passed to inscribe in place of the video ratio.
     */
    private val aspectRatio get() = if(keepAspect) videoSize.aspectRatio else 0.0
    private val glViewport = IntArray(4)

    override fun fromJson(json: UkJson) {
        json["keepAspect"].bool?.let { keepAspect = it }
        super.fromJson(json)
    }

    @Throws(JSONException::class)
    override fun toJson(json: UkJson) {
        super.toJson(json)
        json["keepAspect"] = keepAspect
    }

    override fun onAllPlayersReady(players: MultiStreamPlayer) {
        players.videos.firstOrNull()?.let { player ->
            player.setVideoSurfaceHolder(surfaceHolder)
            player.videoFormat?.let { videoSize = Size(it.width, it.height) }
        }
    }

    override fun onDisable(rexPlayer: RexPlayerApi) {
        debug("onDisable")
        // Later surface events no longer reach the players.
        view.holder.removeCallback(this)
        // Both visibility changes run in one message on the view's thread.
        view.post {
            view.visibility = View.INVISIBLE
            view.visibility = View.VISIBLE
        }
        super.onDisable(rexPlayer)
    }

    override fun onEnable(rexPlayer: RexPlayerApi) {
        debug("onEnable")
        view.holder.addCallback(this)

        val holder = view.holder
        // Called directly so the players get the holder now; a surface that already exists
        // produces no new created callback.
        surfaceCreated(holder)

        super.onEnable(rexPlayer)
    }

    override fun onRender(props: Properties) {
        super.onRender(props)
        if(videoSize.width > 0 && videoSize.height > 0) {
            GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, glViewport, 0)
            // GL_VIEWPORT gives x, y, width and height in that order.
            val viewportRect = createRectByXYWH(glViewport[0], glViewport[1], glViewport[2], glViewport[3])
            val newSurfaceRect = Rect().inscribe(viewportRect, aspectRatio)
            // Empty results are ignored, and an unchanged rectangle posts nothing.
            if(!newSurfaceRect.isEmpty && surfaceRect != newSurfaceRect) {
                debug("surfaceRect = ${surfaceRect} -> ${newSurfaceRect},  aspect=${aspectRatio}, videoSize=${videoSize}")
                surfaceRect = newSurfaceRect
                // Layout must change on the view's UI thread, not on the GL thread rendering here.
                view.post {
                    view.layoutParams = toFrameLayout(newSurfaceRect)
                }
            }
        }
    }

    /**
     * Runs inside accessPlayers so the stored holder and the first video player are updated
     * together; a null value is passed on as well.
     */
    fun setSurfaceHolder(value: SurfaceHolder?) = accessPlayers { players ->
        surfaceHolder = value
        surfaceRect = Rect()

        players.videos.firstOrNull()?.setVideoSurfaceHolder(value)
    }

    /*** SurfaceHolder.Callback ***/

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        debug("surfaceChanged. ${holder}, ${format}, ${width}, ${height}")
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        debug("surfaceCreated. ${holder}")
        setSurfaceHolder(holder)
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        debug("surfaceDestroyed. ${holder}")
        setSurfaceHolder(null)
    }

    /*** Static ***/

    private companion object {
        private fun debug(string: String) {
            Log.d("MultimediaComponent", string)
        }

        /**
         * The rectangle's size becomes the layout size, and its left and top become margins within
         * a FrameLayout parent.
         */
        private fun toFrameLayout(surfaceRect: Rect) = FrameLayout.LayoutParams(surfaceRect.width(), surfaceRect.height()).apply {
            leftMargin = surfaceRect.left
            topMargin = surfaceRect.top
        }
    }


}
