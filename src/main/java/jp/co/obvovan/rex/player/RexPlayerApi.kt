/*
 * Declares the player operations on JSON strings addressed by path, and defaults the path to the
 * root where it is optional. stop builds an opacity animator as JSON and applies it with patch at
 * the root. paused, time and timeScale read from properties() and write through updatePlayTime,
 * each setter changing only its own named field through with. The companion object loads the
 * native library and turns a RexPlayerConfig into JSON for startup.
 */
package jp.co.obvovan.rex.player

import android.content.res.AssetManager
import jp.co.obvovan.rex.utility.JacksonWrapper
import jp.co.obvovan.rex.utility.jsonArrayOf
import jp.co.obvovan.rex.utility.jsonObjectOf

/**
 * For thread safety, the following three methods must be performed under the same thread.
 *   - get
 *   - put
 *   - patch
 * PlayTime is the only exception for synchronization
 * [updatePlayTime] can be executed asynchronous with the above method.
 */
interface RexPlayerApi {
    fun put(path: String, json: String, jsonURI: String = ""): String
    fun post(path: String, json: String, jsonURI: String = ""): String
    fun patch(path: String, json: String)
    operator fun get(path: String = ""): String
    fun del(path: String = ""): Boolean
    /**
     * The empty path targets the root.
     */
    fun updatePlayTime(updater: (PlayTime) -> PlayTime) = updatePlayTime("", updater)
    fun rootPath(): String
    
    fun push(path: String, json: String)
    fun push(path: String, data: ByteArray)
    fun pushAll(path: String)
    
    fun subscribe(path: String, component: Component)
    fun unsubscribe(path: String, component: Component)
    
    fun properties(path: String = ""): Properties
    
    fun cachedRootProperties(): Properties?

    fun stop(duration: Double = 2.0, easing: String = "sine-out") {
        // Fades the root opacity out in real time and keeps the final state
        val json = jsonObjectOf {
            "animators" to jsonObjectOf {
                "/opacity" to jsonObjectOf {
                    "isRealtime" to true
                    "duration" to duration
                    "easing" to easing
                    "fill" to "forwards"
                    "keyframes" to jsonArrayOf(null, 0)
                }
            }
        }.toString()
        // The patch goes to the root path, and the animator targets the root's /opacity.
        patch("", json)
    }
    
    fun updatePlayTime(path: String, updater: (PlayTime) -> PlayTime)
    
    /**
     * Each read calls properties() again, so consecutive reads may see different play times.
     */
    var paused: Boolean
        get() = properties().playTime.paused
        set(value) = updatePlayTime { it.with(paused = value) }
    var time: Double
        get() = properties().playTime.time
        set(value) = updatePlayTime { it.with(time = value) }
    var timeScale: Double
        get() = properties().playTime.timeScale
        set(value) = updatePlayTime { it.with(timeScale = value) }
    
    companion object {
        init {
            System.loadLibrary("rex-player")
        }
        
        /**
         * Native entry point taking the config as a JSON string.
         */
        private external fun startup(assetManager: Any, workDir: String, config: String)
        fun startup(assetManager: AssetManager, workDir: String, config: RexPlayerConfig) {
            // JacksonWrapper serializes the config, with fields loglevel and fonts.
            startup(assetManager, workDir, JacksonWrapper.toJson(config))
        }
    }
}
