/*
 * AudioFilterArraySink implements AudioSink by wrapping another AudioSink and forwarding most calls to it
 * unchanged. PCM buffers are routed through an AudioFilterArray before they reach the wrapped
 * sink. configure picks the output format the filter array converts into. handleBuffer processes
 * each input buffer and resends any output the wrapped sink refused earlier. Every call into the
 * filter array is serialized through lock, including JSON patching and reading via fromJson and
 * toJson.
 */
package jp.co.obvovan.rex.audio

import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.audio.AudioSink.ConfigurationException
import com.google.android.exoplayer2.audio.AudioSink.Listener
import com.google.android.exoplayer2.audio.AudioSink
import com.google.android.exoplayer2.audio.AuxEffectInfo
import com.google.android.exoplayer2.PlaybackParameters

import java.nio.ByteBuffer

import jp.co.obvovan.rex.utility.EMPTY_BYTE_BUFFER
import jp.co.obvovan.rex.utility.Log
import jp.co.obvovan.rex.utility.PcmFormat
import jp.co.obvovan.rex.utility.exoplayer.convertEncoding
import jp.co.obvovan.rex.utility.exoplayer.audioFormatEncoding
import jp.co.obvovan.rex.utility.exoplayer.LegacyAudioSink

class AudioFilterArraySink(private val sink: AudioSink, json: String?): LegacyAudioSink {
    companion object {
        private fun debug(message: String) {
            Log.d("AudioFilterArraySink", message)
        }
    }

    /**
     * True when the wrapped sink refused the last processed buffer; that buffer and its timestamp
     * are resent first. flush, reset and handleDiscontinuity clear it, which drops that output.
     */
    private var isPending = false
    private var outPresentationTimeUs: Long = 0L
    /**
     * This buffer is handed back to process as the reuse buffer, so each call may overwrite the
     * previously returned data.
     */
    private var outputBuffer: ByteBuffer = EMPTY_BYTE_BUFFER
    /**
     * configure compares incoming formats against this value and does nothing when they are equal.
     */
    private var inputFormat = PcmFormat()
    private var outputFormat = PcmFormat()
    private val lock = Object()
    private val filterArray = AudioFilterArray(json)
    override fun setAudioAttributes(audioAttributes: AudioAttributes) {
        sink.setAudioAttributes(audioAttributes)
    }

    override fun setAuxEffectInfo(auxEffectInfo: AuxEffectInfo) {
        sink.setAuxEffectInfo(auxEffectInfo)
    }

    override fun setListener(listener: Listener) {
        sink.setListener(listener)
    }

    /**
     * When the input format is unchanged, the whole call is ignored, including buffer size and
     * trim values. outputChannels is never forwarded; null is passed instead.
     */
    @Throws(ConfigurationException::class)
    override fun configure(inputEncoding: Int, inputChannelCount: Int, inputSampleRate: Int,
                           specifiedBufferSize: Int, outputChannels: IntArray?,
                           trimStartFrames: Int, trimEndFrames: Int) {
        val inFormat = PcmFormat(inputSampleRate, inputChannelCount, convertEncoding(inputEncoding))
        if (inputFormat != inFormat) {
            inputFormat = inFormat
            // prefer float output, falling back to lower-precision encodings
            var outputChannelCount = inputChannelCount
            // The output channel count comes from the filter array when it reports a positive
            // number, otherwise from the input. For example, stereo input with a reported 0 gives
            // 2 channels, while a reported 6 gives 6.
            synchronized(lock) {
                (filterArray.channelCount().takeIf { it > 0 } ?: inputChannelCount).let {
                    outputChannelCount = it
                }
            }
            val outputEncoding =
                if (sink.supportsOutput(outputChannelCount, 4 /* PCM float */)) {
                    PcmFormat.Encoding.Pcm32f
                } else if (sink.supportsOutput(outputChannelCount, 805306368 /* PCM 32-bit */)) {
                    PcmFormat.Encoding.Pcm32i
                } else if (sink.supportsOutput(outputChannelCount, 2 /* PCM 16-bit */)) {
                    PcmFormat.Encoding.Pcm16i
                } else {
                    PcmFormat.Encoding.Pcm8i
                }
            // The sample rate always equals the input rate, because process takes no output rate.
            outputFormat = PcmFormat(inputSampleRate, outputChannelCount, outputEncoding)
            debug("configure(${inputFormat}, $specifiedBufferSize, $outputChannels, $trimStartFrames, $trimEndFrames)" +
                " -> out: $outputFormat")
            sink.configure(outputFormat.audioFormatEncoding,
                           outputFormat.channelCount, outputFormat.sampleRate,
                           specifiedBufferSize, null, trimStartFrames, trimEndFrames)
        }
    }

    override fun disableTunneling() {
        sink.disableTunneling()
    }

    override fun enableTunnelingV21(tunnelingAudioSessionId: Int) {
        sink.enableTunnelingV21(tunnelingAudioSessionId)
    }

    override fun flush() {
        isPending = false
        sink.flush()
    }

    override fun getCurrentPositionUs(sourceEnded: Boolean): Long =
        sink.getCurrentPositionUs(sourceEnded)

    override fun getPlaybackParameters(): PlaybackParameters = sink.playbackParameters

    override fun handleBuffer(buffer: ByteBuffer, presentationTimeUs: Long): Boolean {
        // If the held output is refused again, return false before touching the new buffer, so its
        // position stays unchanged.
        if (isPending) {
            if (!sink.handleBuffer(outputBuffer, outPresentationTimeUs))
                return false
        }

        outputBuffer =
            synchronized(lock) {
                filterArray.process(buffer, inputFormat, outputBuffer, outputFormat)
            }
        // consume all data
        buffer.position(buffer.limit())
        outPresentationTimeUs = presentationTimeUs
        val result = sink.handleBuffer(outputBuffer, presentationTimeUs)
        isPending = !result
        return result
    }

    override fun handleDiscontinuity() {
        synchronized(lock) {
            // The filter array is notified with zero times and the discontinuity flag before any
            // held output is discarded.
            filterArray.notify(0, 0, true)
        }
        isPending = false
        sink.handleDiscontinuity()
    }

    /**
     * Data is reported as pending while held output exists, even if the wrapped sink itself is
     * empty.
     */
    override fun hasPendingData(): Boolean = isPending || sink.hasPendingData()

    override fun isEnded(): Boolean = sink.isEnded

    override fun pause() {
        sink.pause()
    }

    override fun play() {
        sink.play()
    }

    override fun playToEndOfStream() {
        sink.playToEndOfStream()
    }

    override fun reset() {
        isPending = false
        sink.reset()
    }

    override fun setAudioSessionId(audioSessionId: Int) {
        sink.setAudioSessionId(audioSessionId)
    }

    override fun setPlaybackParameters(playbackParameters: PlaybackParameters) {
        sink.setPlaybackParameters(playbackParameters)
    }

    override fun setVolume(volume: Float) {
        sink.setVolume(volume)
    }

    // float, 32-bit, 16-bit and 8-bit PCM
    override fun supportsOutput(channelCount: Int, encoding: Int): Boolean =
        encoding == 4 ||
        encoding == 805306368 ||
        encoding == 2 ||
        encoding == 3;

    /**
     * Patching does not reconfigure the output format, even if the filter's channel count changes,
     * because configure re-reads the channel count only when the input format changes.
     */
    fun fromJson(json: String) {
        synchronized(lock) {
            debug("fromJson ${json}")
            filterArray.patch(json)
        }
    }

    fun toJson(): String = synchronized(lock) { filterArray.get() }
}
