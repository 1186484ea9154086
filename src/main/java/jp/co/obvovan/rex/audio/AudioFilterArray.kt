/*
 * Wraps a native filter chain that is created on construction, optionally loaded from JSON, and
 * then processes PCM buffers from one format to another. The Kotlin side only unpacks PcmFormat
 * values into plain ints and forwards every call to the external methods.
 */
package jp.co.obvovan.rex.audio

import java.nio.ByteBuffer

import jp.co.obvovan.rex.player.RexPlayerApi
import jp.co.obvovan.rex.utility.PcmFormat

class AudioFilterArray(json: String? = null) {


    private var nativePointer: Long = 0L
    init {
        allocate()
        if (json != null) {
            put(json)
        }
    }

    external fun dispose()
    private external fun allocate()
    private external fun process(
            data: ByteBuffer, inputSampleRate: Int,
            inputChannelCount: Int, inputEncoding: Int,
            outputChannelCount: Int, outputEncoding: Int,
            reuseOutBuffer: ByteBuffer): ByteBuffer
    /**
     * Encodings are passed as PcmFormat.Encoding ordinals, so reordering that enum changes what
     * the native side receives. The output sample rate is never passed, so output keeps the input
     * rate.
     */
    fun process(
            data: ByteBuffer, inputFormat: PcmFormat,
            reuseOutBuffer: ByteBuffer, outputFormat: PcmFormat): ByteBuffer = process(
            data, inputFormat.sampleRate, inputFormat.channelCount, inputFormat.encoding.ordinal,
            outputFormat.channelCount, outputFormat.encoding.ordinal, reuseOutBuffer)
    external fun notify(timeUs: Long, positionUs: Long, isDiscontinuity: Boolean)
    external fun put(json: String)
    external fun setRexPlayer(player: RexPlayerApi?)
    external fun patch(json: String)
    external fun get(): String
    external fun channelCount(): Int
    private fun finalize() {
        dispose()
    }
}
