/*
 * The rex sinks implement ExoPlayer's AudioSink the way its 2.11 releases defined it: configure
 * takes the input encoding, channel count and sample rate, handleBuffer has no access-unit count,
 * tunneling is enabled together with the audio session id, output support is asked by channel
 * count and encoding, and the listener hears about the audio session id. LegacyAudioSink and
 * LegacyAudioSinkListener declare those methods and map the AudioSink and AudioSink.Listener of the
 * ExoPlayer on the class path onto them. Their member extension functions let a rex sink call a
 * wrapped sink (a DefaultAudioSink, say) with the same older calls. Skip silence is not supported by these
 * sinks: it stays off.
 */
package jp.co.obvovan.rex.utility.exoplayer

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.audio.AudioSink
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.util.Util
import java.nio.ByteBuffer

interface LegacyAudioSink : AudioSink {
    fun supportsOutput(channelCount: Int, encoding: Int): Boolean

    @Throws(AudioSink.ConfigurationException::class)
    fun configure(
        inputEncoding: Int,
        inputChannelCount: Int,
        inputSampleRate: Int,
        specifiedBufferSize: Int,
        outputChannels: IntArray?,
        trimStartFrames: Int,
        trimEndFrames: Int
    )

    @Throws(AudioSink.InitializationException::class, AudioSink.WriteException::class)
    fun handleBuffer(buffer: ByteBuffer, presentationTimeUs: Long): Boolean

    fun enableTunnelingV21(tunnelingAudioSessionId: Int)

    override fun supportsFormat(format: Format): Boolean =
        getFormatSupport(format) != AudioSink.SINK_FORMAT_UNSUPPORTED

    override fun getFormatSupport(format: Format): Int =
        if (supportsOutput(format.channelCount, format.encoding)) AudioSink.SINK_FORMAT_SUPPORTED_DIRECTLY
        else AudioSink.SINK_FORMAT_UNSUPPORTED

    @Throws(AudioSink.ConfigurationException::class)
    override fun configure(inputFormat: Format, specifiedBufferSize: Int, outputChannels: IntArray?) =
        configure(inputFormat.encoding, inputFormat.channelCount, inputFormat.sampleRate, specifiedBufferSize,
            outputChannels, inputFormat.encoderDelay, inputFormat.encoderPadding)

    @Throws(AudioSink.InitializationException::class, AudioSink.WriteException::class)
    override fun handleBuffer(buffer: ByteBuffer, presentationTimeUs: Long, encodedAccessUnitCount: Int): Boolean =
        handleBuffer(buffer, presentationTimeUs)

    /**
     * The session id reaches the sink through setAudioSessionId and is not known here, so the
     * older call gets C.AUDIO_SESSION_ID_UNSET; the rex sinks do not support tunneling.
     */
    override fun enableTunnelingV21() = enableTunnelingV21(C.AUDIO_SESSION_ID_UNSET)

    override fun setSkipSilenceEnabled(skipSilenceEnabled: Boolean) {
    }

    override fun getSkipSilenceEnabled(): Boolean = false

    override fun experimentalFlushWithoutAudioTrackRelease() = flush()

    // Calls of the older kind on a wrapped sink.

    fun AudioSink.supportsOutput(channelCount: Int, encoding: Int): Boolean =
        supportsFormat(Util.getPcmFormat(encoding, channelCount, 48000))

    @Throws(AudioSink.ConfigurationException::class)
    fun AudioSink.configure(
        inputEncoding: Int,
        inputChannelCount: Int,
        inputSampleRate: Int,
        specifiedBufferSize: Int,
        outputChannels: IntArray?,
        trimStartFrames: Int,
        trimEndFrames: Int
    ) = configure(
        Util.getPcmFormat(inputEncoding, inputChannelCount, inputSampleRate).buildUpon()
            .setEncoderDelay(trimStartFrames)
            .setEncoderPadding(trimEndFrames)
            .build(),
        specifiedBufferSize,
        outputChannels
    )

    @Throws(AudioSink.InitializationException::class, AudioSink.WriteException::class)
    fun AudioSink.handleBuffer(buffer: ByteBuffer, presentationTimeUs: Long): Boolean =
        handleBuffer(buffer, presentationTimeUs, 1)

    fun AudioSink.enableTunnelingV21(tunnelingAudioSessionId: Int) {
        if (tunnelingAudioSessionId != C.AUDIO_SESSION_ID_UNSET) {
            setAudioSessionId(tunnelingAudioSessionId)
        }
        enableTunnelingV21()
    }
}

interface LegacyAudioSinkListener : AudioSink.Listener {
    fun onAudioSessionId(audioSessionId: Int)

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {
    }
}

/** PCM encoding of a raw format, or the encoding of an encoded (passthrough) one. */
private val Format.encoding: Int
    get() = if (MimeTypes.AUDIO_RAW == sampleMimeType) pcmEncoding
    else MimeTypes.getEncoding(sampleMimeType ?: "", codecs)

/** Only a LegacyAudioSinkListener hears about the session id. */
fun AudioSink.Listener.onAudioSessionId(audioSessionId: Int) {
    (this as? LegacyAudioSinkListener)?.onAudioSessionId(audioSessionId)
}
