/*
 * Feeds every video stream into its own OpenGL external (OES) texture and exposes the first
 * stream's texture matrix to shaders through a uniform buffer. Once all players are ready, one
 * SurfaceTexture is created per video player, configured, and handed to that player, and a single
 * uniform buffer is generated. Each frame, onUpdate refreshes the textures and onPreRender binds
 * them to consecutive texture units, uploads the matrix and binds the buffer. onPostRender must
 * follow the draw so the saved active texture unit is restored. onDestroy deletes the buffer and
 * releases the textures.
 */
package jp.co.obvovan.rex.components

import android.content.Context
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.GLES30
import android.os.Handler

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.IntBuffer

import jp.co.obvovan.rex.player.PlayState
import jp.co.obvovan.rex.player.Properties
import jp.co.obvovan.rex.player.RexPlayerApi
import jp.co.obvovan.rex.utility.Log
import jp.co.obvovan.rex.utility.UkJson
import jp.co.obvovan.rex.utility.exoplayer.MultiStreamPlayer
import jp.co.obvovan.rex.utility.opengl.SurfaceTextures

import org.json.JSONException

class GLMultimediaComponent(context: Context, handler: Handler, baseURI: String, json: UkJson):
    MultimediaComponentBase(context, handler, baseURI, json) {

    private val surfaceTextures = SurfaceTextures()
    /**
     * First texture unit offset to bind into; -1 means start at whatever unit is active when
     * onPreRender runs.
     */
    private var textureUnitStart = -1
    /**
     * Active texture unit saved in onPreRender and restored in onPostRender.
     */
    private val backupUnit = IntArray(1)
    /**
     * Holds one GL buffer name; 0 means no buffer exists, and onPreRender then skips the uniform
     * upload.
     */
    private val uniformBufferObjects = IntBuffer.allocate(1)
    /**
     * 64 bytes hold 16 floats, one 4x4 matrix, in native order as GL reads it.
     */
    private val uniformBuffer = ByteBuffer.allocate(64).order(ByteOrder.nativeOrder())
    private var uniformBlockBinding = 0

    override fun fromJson(json: UkJson) {
        // Keys missing or not integers leave the current values unchanged.
        json["textureUnitStart"].integer?.let { textureUnitStart = it.toInt() }
        json["uniformBlockBinding"].integer?.let { uniformBlockBinding = it.toInt() }
        super.fromJson(json)
    }

    @Throws(JSONException::class)
    override fun toJson(json: UkJson) {
        json["textureUnitStart"] = textureUnitStart
        json["uniformBlockBinding"] = uniformBlockBinding
        super.toJson(json)
    }

    override fun onAllPlayersReady(players: MultiStreamPlayer) {
        val videoPlayers = players.videos
        debug(" videoPlayers : ${videoPlayers.size}")

        if(videoPlayers.isNotEmpty()) {
            // One texture per video player; the block configures each new texture while it is
            // bound.
            surfaceTextures.create( videoPlayers.size) { item ->
                debug(" video texture #${item.texture}, ${item.surfaceTexture}")

                GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, item.texture)
                GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_MIRRORED_REPEAT)
                GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_MIRRORED_REPEAT)
                GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST)
                GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
            }

            // zip pairs players and textures by index, stopping at the shorter list.
            videoPlayers.zip(surfaceTextures.elements) {
                    player, texture ->
                player.videoFormat?.let {
                    debug("VideoFormat : ${it} ->  Texture#${texture.texture}")
                    // The format's width and height become the SurfaceTexture's default buffer width and
                    // height.
                    texture.surfaceTexture.setDefaultBufferSize(it.width, it.height)
                }
                val s = texture.surface
                player.setVideoSurface(s)
            }

            for(sm in surfaceTextures.getMatrices()) {
                debug("## STMatrix[${sm.size}]= {${sm.joinToString(prefix="", postfix="", separator = ", ") {
                    it.toString()
                }}}")
            }
            // Generated only when video exists, so with no video the name stays 0.
            GLES20.glGenBuffers(1, uniformBufferObjects)
        }
    }

    override fun onDestroy(rexPlayer: RexPlayerApi) {
        super.onDestroy(rexPlayer)
        GLES20.glDeleteBuffers(1, uniformBufferObjects)
        surfaceTextures.release()
    }

    override fun onPreRender(props: Properties) {
        if(surfaceTextures.isEmpty()) return

        GLES20.glGetIntegerv(GLES20.GL_ACTIVE_TEXTURE, backupUnit, 0)
        // With textureUnitStart = 2 this is GL_TEXTURE2; with -1 the saved active unit is used.
        val texture0 = if(textureUnitStart>=0) {
            GLES20.GL_TEXTURE0 + textureUnitStart
        } else {
            backupUnit[0]
        }
        // The unit returned here is activated at the end, after the textures bound from texture0.
        val texture0Next = surfaceTextures.bindAll(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texture0)

        if(uniformBufferObjects[0]!=0) {
            val stm0 = surfaceTextures.getMatrices().first()
            if(stm0.isNotEmpty()) {
                // The float view starts at position 0 and leaves the byte buffer's position and
                // limit untouched, so the full 64 bytes are uploaded below.
                uniformBuffer.asFloatBuffer().put(stm0)
                GLES20.glBindBuffer(GLES30.GL_UNIFORM_BUFFER, uniformBufferObjects[0])
                GLES20.glBufferData(GLES30.GL_UNIFORM_BUFFER, uniformBuffer.limit(), uniformBuffer, GLES20.GL_DYNAMIC_DRAW)
            }
            // Bound to uniformBlockBinding every frame, even when no matrix was written.
            GLES30.glBindBufferBase(GLES30.GL_UNIFORM_BUFFER, uniformBlockBinding, uniformBufferObjects[0])
        }
        GLES20.glActiveTexture(texture0Next)
    }

    override fun onPostRender(props: Properties) {
        if(surfaceTextures.isEmpty()) return
        GLES20.glActiveTexture(backupUnit[0])
    }

    override fun onStart(rexPlayer: RexPlayerApi, props: Properties) {
        super.onStart(rexPlayer, props)
        // Clears the buffer name so onPreRender skips the uniform work until onAllPlayersReady
        // generates a new buffer.
        uniformBufferObjects.put(0, 0)
    }

    override fun onUpdate(rexPlayer: RexPlayerApi, props: Properties): PlayState {
        // Runs before the base update on every tick.
        surfaceTextures.update()
        return super.onUpdate(rexPlayer, props)
    }

    private companion object {
        internal fun debug(text: String) {
            Log.d("GLMultimediaComponent", text)
        }
    }

}
