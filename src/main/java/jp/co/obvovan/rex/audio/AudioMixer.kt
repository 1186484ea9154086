/*
 * AudioMixer wraps a native mixer that is allocated for a fixed output format and a JSON
 * configuration. Callers queue input buffers in any encoding and channel count, then pull mixed
 * output into a recycled buffer. Frame estimates, JSON patching and time/pitch parameters all go
 * through external methods.
 */
package jp.co.obvovan.rex.audio

import java.nio.ByteBuffer

import jp.co.obvovan.rex.player.RexPlayerApi
import jp.co.obvovan.rex.utility.PcmFormat

class AudioMixer(outputFormat: PcmFormat, json: String) {
    private var nativePointer: Long = 0L
    init {
        // As in the other native wrappers, the encoding is sent as its enum ordinal.
        allocate(
            outputFormat.encoding.ordinal,
            outputFormat.sampleRate,
            outputFormat.channelCount,
            json)
    }

    external fun dispose()
    private external fun allocate(outEncoding: Int, outSampleRate: Int, outChannelCount: Int, json: String)
    external fun setRexPlayer(player: RexPlayerApi?)
    external fun patch(json: String)
    external fun get(): String
    external fun estimateOutputFrames(inputFrames: Long): Long
    external fun estimateInputFrames(outputFrames: Long): Long
    external fun notify(timeUs: Long, positionUs: Long, isDiscontinuity: Boolean)
    private external fun queueInput(
            data: ByteBuffer,
            encoding: Int,
            channelCount: Int
    ): Int
    /**
     * Only the encoding and channel count describe the input; no sample rate is passed.
     */
    fun queueInput(data: ByteBuffer, format: PcmFormat)
            = queueInput(data, format.encoding.ordinal, format.channelCount)
    external fun getOutput(recycling: ByteBuffer): ByteBuffer?
    external fun hasPendingData(): Boolean

    private external fun getTPParams(params: TPParameters)
    private external fun setTPParams(params: TPParameters)
    data class TPParameters(
        var timeStretchRate: Double = 1.0,
        var pitchShiftRate: Double = 1.0,
        var formantShiftRate: Double = 1.0
    ) {
        // speed is the reciprocal of timeStretchRate, and 0 maps to 0 in both directions. For
        // example, setting speed to 2.0 stores 0.5.
        var speed: Double
            get() = if (timeStretchRate != 0.0) 1.0 / timeStretchRate else 0.0
            set(value) { timeStretchRate = if (value != 0.0) 1.0 / value else 0.0 }
    }
    /**
     * Reads the current native values into a fresh object, lets the caller edit it, writes it back
     * and returns the edited copy.
     */
    fun updateTPParameters(updateFun: (TPParameters) -> Unit): TPParameters {
        val params = TPParameters()
        getTPParams(params)
        updateFun(params)
        setTPParams(params)
        return params
    }
    private fun finalize() {
        dispose()
    }
}
