/*
 * Adapts a PCM pipeline to the player's sink interface. Buffers given to handleBuffer are copied
 * into an AudioMixer, which is built lazily from parameterJson, and the mixer's output goes to
 * AudioTrackHolder, which writes it to an AudioTrack on the looper thread. configure must run
 * before handleBuffer, because it sets the input and output formats and the AudioTrack builder.
 * Position comes from PlayTimeStabilizer samples fed by the holder, mapped back through the mixer
 * to input time and offset from the first buffer's timestamp. A read-write lock guards the mixer,
 * the formats, the head position and the playback parameters.
 */
package jp.co.obvovan.rex.audio

import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioTrack
import android.os.Looper
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.audio.AudioAttributes as b_2
import com.google.android.exoplayer2.audio.AudioCapabilities as c_2
import com.google.android.exoplayer2.audio.AudioSink.ConfigurationException
import com.google.android.exoplayer2.audio.AudioSink.Listener
import com.google.android.exoplayer2.audio.AudioSink
import com.google.android.exoplayer2.audio.AuxEffectInfo
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantReadWriteLock
import jp.co.obvovan.rex.player.RexPlayerApi
import jp.co.obvovan.rex.utility.EMPTY_BYTE_BUFFER
import jp.co.obvovan.rex.utility.Log
import jp.co.obvovan.rex.utility.PcmFormat
import jp.co.obvovan.rex.utility.PlayTimeStabilizer
import jp.co.obvovan.rex.utility.cloneNativeBufferWith
import jp.co.obvovan.rex.utility.exoplayer.convertEncoding
import jp.co.obvovan.rex.utility.exoplayer.debugString
import jp.co.obvovan.rex.utility.exoplayer.minBufferSize
import jp.co.obvovan.rex.utility.exoplayer.LegacyAudioSink
import jp.co.obvovan.rex.utility.exoplayer.toAudioFormat
import kotlin.concurrent.read
import kotlin.concurrent.write
import kotlin.math.max
import org.json.JSONObject

@Suppress("KDocUnresolvedReference")
class RexAudioSink(
    private val audioCapabilities: c_2,
    private var parameterJson: JSONObject,
    looper: Looper,
) : LegacyAudioSink {
    companion object {
        fun debug(message: String) {
            Log.d("RexAudioSink", message)
        }

        /**
         * Output encodings tried in this order by createPcmFormat; the first one present wins, so
         * float is preferred over the 16-bit and 8-bit forms.
         */
        private val encodingPriority = listOf(
            AudioFormat.ENCODING_PCM_FLOAT,
            0x30000000,
            AudioFormat.ENCODING_PCM_16BIT,
            AudioFormat.ENCODING_PCM_8BIT
        )

        /**
         * Takes the channel count from maxChannelCount when it is positive, otherwise 2. The
         * encoding is the first entry of encodingPriority that the capabilities support. If none
         * matches, ConfigurationException is thrown, so configure fails.
         */
        fun c_2.createPcmFormat(sampleRate: Int): PcmFormat {
            val channels = maxChannelCount.takeIf { it > 0 } ?: 2
            val encoding = encodingPriority.firstOrNull {
                supportsEncoding(it)
            } ?: throw ConfigurationException("AudioCapabilities is not support PCM Encoding.", com.google.android.exoplayer2.Format.Builder().setSampleRate(sampleRate).build())

            return PcmFormat(
                sampleRate = sampleRate,
                channelCount = channels,
                encoding = convertEncoding(encoding),
            )
        }

        internal val DEFAULT_AUX_EFFECT_INFO = AuxEffectInfo(AuxEffectInfo.NO_AUX_EFFECT_ID, 0f)

        internal const val DEFAULT_SESSION_ID = 0

        /**
         * Maps a PLAYSTATE constant onto the matching AudioTrack call, and any other value stops
         * the track. It returns the requested state, not the state the track reports afterwards.
         */
        fun AudioTrack.setPlayState(playState: Int): Int {
            when (playState) {
                AudioTrack.PLAYSTATE_STOPPED -> stop()
                AudioTrack.PLAYSTATE_PAUSED -> pause()
                AudioTrack.PLAYSTATE_PLAYING -> play()
                else -> stop()
            }
            return playState
        }

        /**
         * Used instead of the caller's attributes whenever the holder is in tunneling mode.
         */
        internal fun buildAudioAttributeTunneling(): AudioAttributes {
            return AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                .setFlags(AudioAttributes.FLAG_HW_AV_SYNC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build()
        }
    }

    private val audioTrackHolder: AudioTrackHolder = AudioTrackHolder(looper, this)
    private var mixer: AudioMixer? = null
    /**
     * AudioTrackHolder.writeTo feeds it timestamp samples, and work sets its progress rate to the
     * track's sample rate while playing and to 0 otherwise. getCurrentPositionUs and handleBuffer
     * read it.
     */
    internal val stabilizer = PlayTimeStabilizer(1000 / 10, 2, 200000000)

    @Volatile
    var rexPlayer: RexPlayerApi? = null
        set(value) {
            field = value
        }

    /**
     * Set by playToEndOfStream and cleared by flush; isEnded also waits for the holder's queue to
     * drain.
     */
    private val ended = AtomicBoolean()
    private val mixerLock = ReentrantReadWriteLock()
    /**
     * Create jsonPatch queue. post-update when audio mixer is created.
     */
    private val jsonPatch: MutableList<JSONObject> = mutableListOf(JSONObject())

    private var _playbackParameters: PlaybackParameters = PlaybackParameters.DEFAULT
    /**
     * Long.MIN_VALUE means no buffer has been handled since the last flush. Position queries
     * return Long.MIN_VALUE until handleBuffer sets this from the first buffer's presentation
     * time.
     */
    private var headPositionUs: Long = Long.MIN_VALUE
    private var inputFormat = PcmFormat()
    internal var outputFormat = PcmFormat()
    /**
     * Both counters only grow inside handleBuffer while a mixer exists, and flush zeroes them when
     * it disposes the mixer, so they are zero whenever no mixer exists.
     */
    private var inputFramePosition: Long = 0
    private var outputFramePosition: Long = 0
    /**
     * Passed back into cloneNativeBufferWith on every handleBuffer call and replaced by its
     * result.
     */
    private var inputBuffer: ByteBuffer = EMPTY_BYTE_BUFFER

    override fun setAudioAttributes(audioAttributes: b_2) {
        audioTrackHolder.setAudioAttributes(audioAttributes)
    }

    override fun setAuxEffectInfo(auxEffectInfo: AuxEffectInfo) {
        audioTrackHolder.setAuxEffectInfo(auxEffectInfo)
    }

    override fun setListener(listener: Listener) {
        audioTrackHolder.setListener(listener)
    }

    /**
     * Any channel count is accepted. Only the four listed encodings return true, whatever the
     * capabilities object holds, which is only logged here.
     */
    override fun supportsOutput(channelCount: Int, encoding: Int): Boolean {
        val audioCap = audioCapabilities

        debug("supportsOutput(${channelCount}ch, ${convertEncoding(encoding)})   cap= $audioCap")

        return when (encoding) {
            AudioFormat.ENCODING_PCM_8BIT,
            AudioFormat.ENCODING_PCM_16BIT,
            0x30000000,
            AudioFormat.ENCODING_PCM_FLOAT,
            -> true

            else -> false
        }
    }

    /**
     * Flushes first, so the old mixer and track are discarded before the formats change. The
     * output format keeps the input sample rate. The buffer size is the larger of the requested
     * and minimum sizes: a request of 4,000 B against an 8,000 B minimum gives 8,000 B.
     */
    override fun configure(
        inputEncoding: Int,
        inputChannelCount: Int,
        inputSampleRate: Int,
        outputBufferSize: Int,
        channelMap: IntArray?,
        audioFilterEncoding: Int,
        audioFilterEncodingBitrate: Int,
    ) {
        val inputFormat = PcmFormat(
            sampleRate = inputSampleRate,
            channelCount = inputChannelCount,
            encoding = convertEncoding(inputEncoding),
        )
        val audioCap = audioCapabilities
        val outputFormat = audioCap.createPcmFormat(inputSampleRate)

        debug(
            "configure($inputFormat, $outputBufferSize, $channelMap, $audioFilterEncoding, $audioFilterEncodingBitrate) "
                    + "audioCap $audioCap, out:$outputFormat minBufferSize ${outputFormat.minBufferSize}B"
        )

        flush()

        mixerLock.write {
            this.inputFormat = inputFormat
            this.outputFormat = outputFormat
        }

        val builder = AudioTrack.Builder()
            .setAudioFormat(outputFormat.toAudioFormat())
            .setBufferSizeInBytes(max(outputBufferSize, outputFormat.minBufferSize))
        // Only stored here; the holder builds from it the next time work runs without a track,
        // which the release posted by flush guarantees.
        audioTrackHolder.audioTrackBuilder = builder
    }

    override fun disableTunneling() {
        audioTrackHolder.disableTunneling()
    }

    override fun enableTunnelingV21(tunnelingAudioSessionId: Int) {
        audioTrackHolder.enableTunnelingV21(tunnelingAudioSessionId)
    }

    /** RexAudioSink implementation below here public */
    override fun flush() {
        // The AudioTrack release runs later on the looper, while the mixer is disposed at once
        // below.
        debug("flush() $this")
        ended.set(false)
        stabilizer.reset()
        audioTrackHolder.releaseAudioTrack()

        // the mixer is disposed under the write lock
        mixerLock.write {
            headPositionUs = Long.MIN_VALUE
            mixer?.run {
                // Saves the mixer's current state so the mixer that handleBuffer builds next
                // starts from the same settings; a null state becomes an empty object.
                parameterJson = JSONObject(get() ?: "{}")

                debug("release AudioMixer : $parameterJson")
                dispose()
                mixer = null

                inputFramePosition = 0
                outputFramePosition = 0
            }
        }
    }

    /**
     * Patches the live mixer, or queues the patch until handleBuffer builds one, where queued
     * patches apply in arrival order. A null argument is ignored.
     */
    fun fromJson(json: JSONObject?) {
        json ?: return
        mixerLock.write {
            mixer?.run {
                patch(json.toString())
            } ?: kotlin.run {
                jsonPatch.add(json)
            }
        }
    }

    /**
     * The stabilizer's output frame position is mapped by the mixer to input frames, or used raw
     * with no mixer, then added to the head time. For example, a head of 1,000,000 µs and 48,000
     * input frames at 48 kHz gives 2,000,000 µs.
     */
    override fun getCurrentPositionUs(sourceEnded: Boolean): Long {
        if (!stabilizer.isStable) return Long.MIN_VALUE

        val timestampPositionFrames = stabilizer.currentPosition.toLong()
        return mixerLock.read {
            if (headPositionUs == Long.MIN_VALUE) return@read Long.MIN_VALUE

            val estimatedInputUs = inputFormat.framesToMicroseconds(
                mixer?.estimateInputFrames(timestampPositionFrames) ?: timestampPositionFrames
            )

            headPositionUs + estimatedInputUs
        }
    }

    override fun getPlaybackParameters(): PlaybackParameters {
        return mixerLock.read {
            _playbackParameters
        }
    }

    override fun handleBuffer(
        buffer: ByteBuffer,
        presentationTimeUs: Long,
    ): Boolean {
        // Backpressure: an empty buffer returns true at once. With three or more filled buffers
        // queued in the holder it returns false, so the caller offers the same buffer again later.
        if (!buffer.hasRemaining() || audioTrackHolder.getFilledBufferCount() >= 3) return !buffer.hasRemaining()

        // audioMixer create when called
        mixerLock.write {
            // The mixer is built with the output format, then receives the queued patches and the
            // current speed and pitch, so no state set before it existed is lost.
            if (mixer == null) {
                val mixer2 = AudioMixer(outputFormat, parameterJson.toString())
                debug("build AudioMixer : $parameterJson")
                // apply the patches queued before the mixer existed
                jsonPatch.forEach { mixer2.patch(it.toString()) }
                jsonPatch.clear()
                mixer2.updateTPParameters {
                    it.speed = _playbackParameters.speed.toDouble()
                    it.pitchShiftRate = _playbackParameters.pitch.toDouble()
                }
                mixer = mixer2
            }
        }

        // The read lock keeps flush, configure and setPlaybackParameters from replacing the mixer
        // or formats while this buffer is processed.
        mixerLock.read {
            mixer?.run {
                // Computed before this buffer is queued, so the time passed to notify refers to
                // where the new data starts in the output.
                val estimatedOutputFrames = estimateOutputFrames(inputFramePosition)
                setRexPlayer(rexPlayer)

                inputBuffer = buffer.cloneNativeBufferWith(inputBuffer)
                // The first buffer after a flush fixes headPositionUs. Later buffers pass the
                // stabilizer's time at the estimated output frame and twice its standard
                // deviation, and they do so only once the stabilizer is stable.
                if (headPositionUs == Long.MIN_VALUE) {
                    /** first callback */
                    headPositionUs = presentationTimeUs
                    notify(-1, 0, true)
                } else {
                    if (stabilizer.isStable) {
                        notify(
                            stabilizer.timeAt(estimatedOutputFrames),
                            stabilizer.timeStddev * 2,
                            false
                        )
                    }
                }

                // The input position advances only by the bytes queueInput accepted, converted to
                // frames.
                val bytesWritten = queueInput(inputBuffer, inputFormat)
                inputFramePosition += inputFormat.bytesToFrames(bytesWritten)

                // Output is written into a recycled empty buffer from the holder, or into
                // EMPTY_BYTE_BUFFER when the pool is empty. pushBuffer then queues it if it holds
                // data, or else returns it to the pool.
                val output = getOutput(audioTrackHolder.popBuffer() ?: EMPTY_BYTE_BUFFER)!!
                outputFramePosition += outputFormat.bytesToFrames(output.remaining())
                audioTrackHolder.pushBuffer(output)
            }
        }
        return !buffer.hasRemaining()
    }

    override fun handleDiscontinuity() {
        debug("handleDiscontinuity()")
        flush()
    }

    /**
     * Counts only buffers queued in the holder, not data already inside the AudioTrack.
     */
    override fun hasPendingData(): Boolean {
        return audioTrackHolder.getFilledBufferCount() > 0
    }

    override fun isEnded(): Boolean {
        return ended.get() && !hasPendingData()
    }

    override fun pause() {
        audioTrackHolder.pause()
    }

    override fun play() {
        audioTrackHolder.play()
    }

    override fun playToEndOfStream() {
        debug("playToEndOfStream() $ended")
        ended.set(true)
    }

    override fun reset() {
        debug("reset()")
        flush()
        // After the flush, the holder posts a return to the default session and the stopped state.
        audioTrackHolder.reset()
    }

    override fun setAudioSessionId(audioSessionId: Int) {
        audioTrackHolder.setAudioSessionId(audioSessionId)
    }

    override fun setPlaybackParameters(playbackParameters: PlaybackParameters) {
        var shouldFlush = false
        /** parameter-write */
        mixerLock.write {
            if (_playbackParameters != playbackParameters) {
                // clear AudioTrackBuffer if the specified value is changed too much
                (_playbackParameters.speed / playbackParameters.speed).toDouble().also {
                    shouldFlush =
                        it <= 1.0 / 3.0
                                || 3.0 <= it
                }

                _playbackParameters = playbackParameters
                mixer?.updateTPParameters {
                    it.speed = _playbackParameters.speed.toDouble()
                    it.pitchShiftRate = _playbackParameters.pitch.toDouble()
                }
                debug("\t${_playbackParameters.debugString}")
            }
        }

        // flush() set inner method call, outside of parameter-write lock
        if (shouldFlush) flush()

    }

    override fun setVolume(volume: Float) {
        audioTrackHolder.setVolume(volume)
    }
    /** RexAudioSink implementation above here public */

    fun toJson(): JSONObject {
        // The live mixer's state when one exists, otherwise the JSON saved at the last flush or
        // given at construction.
        return mixerLock.read {
            mixer?.get()?.let { JSONObject(it) } ?: parameterJson
        }
    }

}
