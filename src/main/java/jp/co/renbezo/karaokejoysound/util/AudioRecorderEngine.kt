/*
 * Wraps a native audio engine from the liveEffect library and passes create, start, pause, stop,
 * delete, reverb, volume, loopback, device and audio API calls straight to external functions. The
 * library is loaded by the companion initializer, before any native call can run. The listener
 * properties always read null and ignore assignments, and the callbacks that native code calls
 * have empty bodies, so no events reach Kotlin. Default stream values are read from AudioManager
 * output properties.
 */
package jp.co.renbezo.karaokejoysound.util

import android.content.Context
import android.media.AudioManager
import app.playback.ModelTag
import app.playback.ViewTag
import jp.co.renbezo.karaokejoysound.entity.ReverbParameters

class AudioRecorderEngine(val context: Context) {
    /**
     * The getter always returns null and the setter discards the value, so setting a listener has
     * no effect.
     */
    var listener: ViewTag?
        get() {
            return null
        }
        set(listener) {
        }

    external fun native_create(): Boolean
    external fun native_stop(): Boolean
    external fun native_pause(): Boolean
    external fun native_play(): Boolean
    external fun native_setLoopbackOn(on: Boolean)
    external fun native_delete()
    external fun native_getReverbParameters(): ReverbParameters
    external fun native_setReverbParameters(reverbParameters: ReverbParameters)
    external fun native_setVolume(volume: Float)
    external fun native_setPlaybackDeviceId(deviceId: Int)
    external fun native_setRecordingDeviceId(deviceId: Int)
    external fun native_setDefaultStreamValues(sampleRate: Int, framesPerBurst: Int)
    external fun native_setAPI(apiType: Int): Boolean
    external fun native_isAAudioRecommended(): Boolean

    // ネイティブ側から呼ばれるコールバック。現在は何もしない
    private fun onMicInput(data: ShortArray, size: Int, samplerate: Int) {}

    private fun onTest() {}

    private fun onTest2() {}

    private fun onErrorAfterClose() {}

    var onErrorListener: ModelTag?
        get() {
            return null
        }
        set(onErrorListener) {
        }

    /**
     * Each lifecycle wrapper returns the native Boolean unchanged; no state is tracked on the
     * Kotlin side.
     */
    fun create(): Boolean {
        return native_create()
    }

    fun delete() {
        native_delete()
    }

    fun pause(): Boolean {
        return native_pause()
    }

    /**
     * Every read calls into native code; no value is cached here.
     */
    val reverbParameters: ReverbParameters
        get() = native_getReverbParameters()

    fun setReverbParameters(reverbParameters: ReverbParameters) {
        native_setReverbParameters(reverbParameters)
    }

    /**
     * Starting maps to native_play.
     */
    fun start(): Boolean {
        return native_play()
    }

    fun stop(): Boolean {
        return native_stop()
    }

    /**
     * This uses the context passed in, not the constructor's. Both properties come back as
     * strings, so "48000" and "192" become 48000 and 192. A missing property makes the !! throw,
     * and a non-numeric string makes toInt throw.
     */
    fun setDefaultStreamValues(context: Context) {
        val myAudioMgr = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val nativeSampleRate = myAudioMgr.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE)
        val nativeSampleBufSize = myAudioMgr.getProperty(
            AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER
        )
        val sampleRate = nativeSampleRate!!.toInt()
        val framesPerBuffer = nativeSampleBufSize!!.toInt()
        native_setDefaultStreamValues(sampleRate, framesPerBuffer)
    }

    fun setVolume(volume: Float) {
        native_setVolume(volume)
    }

    fun setLoopbackOn(on: Boolean) {
        native_setLoopbackOn(on)
    }

    /**
     * This is asked of native code on every read.
     */
    val isAAudioRecommended: Boolean
        get() = native_isAAudioRecommended()

    fun setAPI(apiType: Int): Boolean {
        return native_setAPI(apiType)
    }

    fun setPlaybackDeviceId(deviceId: Int) {
        native_setPlaybackDeviceId(deviceId)
    }

    fun setRecordingDeviceId(deviceId: Int) {
        native_setRecordingDeviceId(deviceId)
    }

    companion object {
        private val TAG = AudioRecorderEngine::class.simpleName

        init {
            // Companion init blocks run during static initialization of the outer class, so the
            // library is loaded before any instance exists; if it is missing, loading fails with
            // UnsatisfiedLinkError.
            System.loadLibrary("liveEffect")
        }
    }
}
