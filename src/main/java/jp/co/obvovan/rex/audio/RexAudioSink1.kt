/*
 * Wraps an ExoPlayer DefaultAudioSink and forwards every AudioSink call to it, after building that
 * sink with an audio processor chain chosen by the "algorithm" JSON key. A PlayTimeStabilizer is
 * shared between this class and the processor. handleBuffer feeds it the sink's speed and current
 * position, and queueInput reads it to tell the filter array or mixer when each buffer is expected
 * to play. handleDiscontinuity and flush reset the stabilizer, and handleDiscontinuity also resets
 * the processor, so position tracking starts over. toJson, fromJson and rexPlayer reach through to
 * the processor for parameter snapshots, patches and the player reference.
 */
package jp.co.obvovan.rex.audio

import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.audio.AudioCapabilities
import com.google.android.exoplayer2.audio.AudioProcessor
import com.google.android.exoplayer2.audio.AudioSink
import com.google.android.exoplayer2.audio.AuxEffectInfo
import com.google.android.exoplayer2.audio.DefaultAudioSink
import com.google.android.exoplayer2.audio.SilenceSkippingAudioProcessor
import com.google.android.exoplayer2.audio.SonicAudioProcessor

import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

import jp.co.obvovan.rex.player.RexPlayerApi
import jp.co.obvovan.rex.utility.EMPTY_BYTE_BUFFER
import jp.co.obvovan.rex.utility.Log
import jp.co.obvovan.rex.utility.PcmFormat
import jp.co.obvovan.rex.utility.PlayTimeStabilizer
import jp.co.obvovan.rex.utility.cloneNativeBufferWith
import jp.co.obvovan.rex.utility.getAndUpdateExt
import jp.co.obvovan.rex.utility.jsonObjectOf
import jp.co.obvovan.rex.utility.exoplayer.convertEncoding
import jp.co.obvovan.rex.utility.exoplayer.audioFormatEncoding
import jp.co.obvovan.rex.utility.exoplayer.debugString
import jp.co.obvovan.rex.utility.exoplayer.minBufferSize
import jp.co.obvovan.rex.utility.exoplayer.LegacyAudioSink

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * audioCapabilities is used for the wrapped sink and for the processor's output channel count;
 * json supplies the algorithm key and the processor's parameters.
 */
internal class RexAudioSink1(audioCapabilities: AudioCapabilities, json: JSONObject) : LegacyAudioSink {

    companion object {

        private fun debug(message: String) {
            Log.d("RexAudioSink1", message)
        }

        /**
         * Used by both processors' configure to report the output format back to ExoPlayer.
         */
        fun PcmFormat.toAudioProcessorFormat(): AudioProcessor.AudioFormat = AudioProcessor.AudioFormat(sampleRate, channelCount, audioFormatEncoding)

        /**
         * Used by both processors' configure to read the incoming ExoPlayer format as a PcmFormat.
         */
        fun AudioProcessor.AudioFormat.toPcmFormat(): PcmFormat = PcmFormat(sampleRate, channelCount, convertEncoding(encoding))
    }

    /**
     * Written by handleBuffer each time the sink accepts a buffer, and read by the processor on
     * every queueInput.
     */
    private val stabilizer = PlayTimeStabilizer()
    private val audioMixerEngine: AudioProcessorInternal
    private val sink: AudioSink

    init {
        debug("capabilities:$audioCapabilities")
        // Falls back to stereo when the capabilities report no positive channel count; the output
        // is always 32-bit float, and configure later replaces the sample rate with the input
        // rate.
        val channelCount = if (audioCapabilities.maxChannelCount > 0) audioCapabilities.maxChannelCount else 2
        val pcmFormat = PcmFormat(channelCount = channelCount, encoding = PcmFormat.Encoding.Pcm32f)
        val algorithm = json.optString("algorithm", "")
        debug(" $pcmFormat, time stretch algorithm = $algorithm")

        // The "algorithm" key selects the time-stretch implementation.
        when (algorithm) {
            "sonic" -> {
                // Sonic does the speed and pitch change, and this filter array processor runs last
                // in the chain, after Sonic.
                val processor = AudioFilterArrayProcessor(stabilizer, json, pcmFormat)
                audioMixerEngine = processor
                sink = DefaultAudioSink(audioCapabilities, SonicAudioMixerEngine(processor), false, false, DefaultAudioSink.OFFLOAD_MODE_DISABLED)
            }
            "exo" -> {
                // The sink uses ExoPlayer's default chain, and this processor is not placed in it;
                // it still receives the reset, JSON and rexPlayer calls made by this class.
                audioMixerEngine = AudioFilterArrayProcessor(stabilizer, json, pcmFormat)
                sink = DefaultAudioSink(audioCapabilities, DefaultAudioSink.DefaultAudioProcessorChain(), false, false, DefaultAudioSink.OFFLOAD_MODE_DISABLED)
            }
            else -> {
                // Any other value, or a missing key, uses the mixer engine, which changes speed
                // and pitch itself inside RexAudioMixerEngine.
                val processor = AudioMixerEngineProcessor(stabilizer, json, pcmFormat)
                audioMixerEngine = processor
                sink = DefaultAudioSink(audioCapabilities, RexAudioMixerEngine(processor), false, false, DefaultAudioSink.OFFLOAD_MODE_DISABLED)
            }
        }
    }

    override fun setListener(listener: AudioSink.Listener) {
        sink.setListener(listener)
    }

    override fun setAudioAttributes(audioAttributes: AudioAttributes) {
        sink.setAudioAttributes(audioAttributes)
    }

    override fun setAudioSessionId(audioSessionId: Int) {
        sink.setAudioSessionId(audioSessionId)
    }

    override fun setAuxEffectInfo(auxEffectInfo: AuxEffectInfo) {
        sink.setAuxEffectInfo(auxEffectInfo)
    }

    override fun enableTunnelingV21(tunnelingAudioSessionId: Int) {
        sink.enableTunnelingV21(tunnelingAudioSessionId)
    }

    override fun disableTunneling() {
        sink.disableTunneling()
    }

    override fun setSkipSilenceEnabled(skipSilenceEnabled: Boolean) {
        sink.skipSilenceEnabled = skipSilenceEnabled
    }

    override fun getSkipSilenceEnabled(): Boolean = sink.skipSilenceEnabled

    override fun supportsOutput(channelCount: Int, encoding: Int): Boolean {
        return sink.supportsOutput(channelCount, encoding)
    }

    @Throws(AudioSink.ConfigurationException::class)
    override fun configure(inputEncoding: Int, inputChannelCount: Int, inputSampleRate: Int, specifiedBufferSize: Int, outputChannels: IntArray?, trimStartFrames: Int, trimEndFrames: Int) {
        sink.configure(inputEncoding, inputChannelCount, inputSampleRate, specifiedBufferSize, outputChannels, trimStartFrames, trimEndFrames)
    }

    override fun play() {
        sink.play()
    }

    /**
     * Clearing the stabilizer stops timed notifications until it becomes stable again; the
     * processor reset drops pending output, and for the mixer engine it also disposes the mixer so
     * the next input rebuilds it.
     */
    override fun handleDiscontinuity() {
        stabilizer.reset()
        audioMixerEngine.reset()
        sink.handleDiscontinuity()
    }

    override fun handleBuffer(buffer: ByteBuffer, presentationTimeUs: Long): Boolean {
        // A false result means the sink did not consume the whole buffer; the caller retries later
        // and the stabilizer is left untouched.
        if (sink.handleBuffer(buffer, presentationTimeUs)) {
            stabilizer.setProgressPerNanosecond(sink.playbackParameters.speed.toDouble())
            // Converts the sink's microsecond position to nanoseconds to match
            // progressPerNanosecond, for example 2,000,000 us becomes 2.0e9 ns.
            stabilizer.setCurrentPosition(sink.getCurrentPositionUs(false) * 1_000.0)
            return true
        } else {
            return false
        }
    }

    override fun playToEndOfStream() {
        sink.playToEndOfStream()
    }

    override fun isEnded(): Boolean {
        return sink.isEnded
    }

    override fun hasPendingData(): Boolean {
        return sink.hasPendingData()
    }

    override fun setPlaybackParameters(playbackParameters: PlaybackParameters) {
        sink.setPlaybackParameters(playbackParameters)
    }

    override fun getPlaybackParameters(): PlaybackParameters {
        return sink.playbackParameters
    }

    override fun setVolume(volume: Float) {
        sink.setVolume(volume)
    }

    override fun pause() {
        sink.pause()
    }

    override fun flush() {
        // Unlike handleDiscontinuity, the processor is not reset directly here, only the
        // stabilizer.
        sink.flush()
        stabilizer.reset()
    }

    override fun getCurrentPositionUs(sourceEnded: Boolean): Long {
        return sink.getCurrentPositionUs(sourceEnded)
    }

    override fun reset() {
        sink.reset()
    }

    /**
     * Returns whichever parameters the processor reports; for the mixer engine this may build the
     * mixer.
     */
    @Throws(JSONException::class)
    fun toJson(): JSONObject {
        return audioMixerEngine.toJson()
    }

    /**
     * A null json is ignored by both processors.
     */
    fun fromJson(json: JSONObject?) {
        audioMixerEngine.fromJson(json)
    }

    /**
     * Stored in the processor's volatile field and handed to the filter array or mixer on each
     * non-empty queueInput, so a change takes effect with the next buffer.
     */
    var rexPlayer: RexPlayerApi?
        get() = audioMixerEngine.rexPlayer
        set(value) {
            audioMixerEngine.rexPlayer = value
        }

    /**
     * Common base that lets the outer sink treat both processors alike for reset, JSON snapshots
     * and patches, and the player reference.
     */
    internal abstract class AudioProcessorInternal : AudioProcessor {
        /**
         * Written through the outer rexPlayer property and read in queueInput; volatile makes a
         * write visible to whichever thread queues input.
         */
        @Volatile
        var rexPlayer: RexPlayerApi? = null

        abstract fun resetFramePosition(framePosition: Long)

        @Throws(JSONException::class)
        abstract fun toJson(): JSONObject

        abstract fun fromJson(json: JSONObject?)
    }

    /**
     * Runs the "premixer" filter array over each input buffer. The output keeps the input sample
     * rate but uses the fixed channel count and encoding. The array is rebuilt on the first
     * non-empty input after a format change, flush or reset.
     */
    internal class AudioFilterArrayProcessor(private val stabilizer: PlayTimeStabilizer, json: JSONObject, private var outputFormat: PcmFormat) : AudioProcessorInternal() {

        /**
         * Swapped atomically on rebuild, and read by toJson and fromJson.
         */
        private val filterArray: AtomicReference<AudioFilterArray>
        /**
         * Set by configure, flush and reset, and cleared by the first queueInput that acts on it.
         */
        private val pendingRebuildFilter = AtomicBoolean(false)

        /**
         * Input frames consumed since the last reset, turned into media time when the stabilizer
         * is asked for a play time.
         */
        private var framePosition: Long = 0
        /**
         * Set when a reset moves the frame position; the next buffer then sends a discontinuity
         * notice instead of a timed one.
         */
        private var isDiscontinuous = false
        private var eos = false

        private var inputFormat = PcmFormat()

        private var inputBuffer = EMPTY_BYTE_BUFFER
        private var outputBuffer = EMPTY_BYTE_BUFFER

        init {
            val filterArrayJson = json.optJSONArray("premixer")?.toString()
            filterArray = AtomicReference(AudioFilterArray(filterArrayJson))
        }

        override fun configure(inputAudioFormat: AudioProcessor.AudioFormat): AudioProcessor.AudioFormat {
            // Example: 44.1 kHz stereo 16-bit input with a 6-channel float output gives 44.1 kHz,
            // 6-channel float output. When the format is unchanged, the call only returns the
            // current output format.
            val format = inputAudioFormat.toPcmFormat()
            if (inputFormat != format) {
                inputFormat = format
                outputFormat = PcmFormat(inputAudioFormat.sampleRate, outputFormat.channelCount, outputFormat.encoding)
                pendingRebuildFilter.set(true)
                debug("ExoAudioMixer.Processor.configure($format) = true (minBuffer=${format.minBufferSize}B)")
            }
            debug("ExoAudioMixer.Processor.configure($inputAudioFormat) = $outputFormat")
            return outputFormat.toAudioProcessorFormat()
        }

        override fun isActive(): Boolean {
            // Active whenever the configured input sample rate is above 1.
            return inputFormat.sampleRate > 1
        }

        override fun queueInput(buffer: ByteBuffer) {
            if (!buffer.hasRemaining()) {
                return
            }
            if (pendingRebuildFilter.getAndSet(false)) {
                // The new array is built from the old one's get() result, so its parameters
                // survive the rebuild, and the old array is disposed after the swap.
                filterArray.getAndUpdateExt { AudioFilterArray(it?.get()) }?.dispose()
            }

            val audioFilterArray = filterArray.get()
            audioFilterArray.setRexPlayer(rexPlayer)

            // Captured before the copy, so framePosition advances by the full input size; for
            // example, 4,096 bytes of 16-bit stereo is 1,024 frames.
            val remaining = buffer.remaining()
            inputBuffer = buffer.cloneNativeBufferWith(inputBuffer)
            // Exactly one notice per buffer: a discontinuity notice after a moved reset, a timed
            // notice once the stabilizer is stable, otherwise none.
            if (isDiscontinuous) {
                audioFilterArray.notify(0L, 0L, true)
            } else if (stabilizer.isStable) {
                // The buffer's start, for example frame 48,000 at 48 kHz, which is 1,000,000,000
                // ns of media, is mapped through the stabilizer and passed with its deviation.
                audioFilterArray.notify(stabilizer.timeAt(inputFormat.framesToNanoseconds(framePosition)), stabilizer.timeStddev, false)
            }
            // The returned buffer becomes what getOutput exposes until the next input.
            outputBuffer = audioFilterArray.process(inputBuffer, inputFormat, outputBuffer, outputFormat)
            framePosition += inputFormat.bytesToFrames(remaining)
            isDiscontinuous = false
        }

        override fun queueEndOfStream() {
            // Only marks the end; no buffered filter state is processed, so isEnded reports true
            // at once.
            eos = true
        }

        override fun getOutput(): ByteBuffer {
            return outputBuffer
        }

        override fun isEnded(): Boolean {
            return eos
        }

        override fun flush() {
            // Keeps framePosition and the stabilizer data, empties the output and schedules a
            // filter rebuild.
            debug("AudioFilterArrayProcessor#flush (buffer:${outputBuffer.remaining()}B)")
            eos = false
            pendingRebuildFilter.set(true)
            // position 0 and limit 0 leave nothing remaining, so getOutput yields no bytes until
            // new input arrives.
            outputBuffer.position(0).limit(0)
        }

        override fun reset() {
            // Resetting to the current position leaves isDiscontinuous false.
            resetFramePosition(framePosition)
        }

        override fun resetFramePosition(framePosition: Long) {
            debug("AudioFilterArrayProcessor#reset($framePosition)")
            eos = false
            pendingRebuildFilter.set(true)
            outputBuffer.position(0).limit(0)
            // Moving the position flags a discontinuity; for example, going from 1,000 to 0 makes
            // the next buffer call notify(0, 0, true).
            isDiscontinuous = (this.framePosition != framePosition)
            this.framePosition = framePosition
        }

        override fun toJson(): JSONObject {
            // Serialises the current array's parameters under "premixer".
            return jsonObjectOf { "premixer" to JSONArray(filterArray.get().get()) }
        }

        override fun fromJson(json: JSONObject?) {
            // Patches the live array in place; no rebuild is scheduled.
            json?.optJSONArray("premixer")?.let { filterArray.get().patch(it.toString()) }
        }
    }

    /**
     * Feeds input through an AudioMixer that changes speed and pitch itself, so the output frame
     * count differs from the input. It tracks both counts so playout durations can be mapped to
     * media durations. The mixer is built lazily under lockMixer, and disposed on reset after its
     * parameters are saved into parameterJson.
     */
    internal class AudioMixerEngineProcessor(private val stabilizer: PlayTimeStabilizer, private var parameterJson: JSONObject, private var outputFormat: PcmFormat) : AudioProcessorInternal() {

        /**
         * Patches queued for the next mixer build and applied in order; it starts with one empty
         * object.
         */
        private var jsonPatch: MutableList<JSONObject> = mutableListOf(JSONObject())
        private var mixer: AudioMixer? = null
        /**
         * Guards the mixer, the queued patches and the output counters.
         */
        private val lockMixer = Object()

        private var framePosition: Long = 0
        private var isDiscontinuous = false
        private var eos = false

        /**
         * Starts at 48 kHz, so the first configure with any other format runs reset.
         */
        private var inputFormat = PcmFormat(48_000)

        private var inputBuffer = EMPTY_BYTE_BUFFER
        private var outputBuffer = EMPTY_BYTE_BUFFER

        /**
         * Output frames produced since the last reset.
         */
        private var outputFrames = 0L
        /**
         * Input-frame position that the mixer estimates for outputFrames.
         */
        private var outputPosition = 0L
        /**
         * Snapshot of outputFrames taken at flush, used as the base for scaleDurationForSpeedup.
         */
        private var lastOutputFrames = 0L
        /**
         * Snapshot of outputPosition taken at flush, subtracted in scaleDurationForSpeedup.
         */
        private var lastOutputPosition = 0L

        override fun configure(inputAudioFormat: AudioProcessor.AudioFormat): AudioProcessor.AudioFormat {
            val format = inputAudioFormat.toPcmFormat()
            if (inputFormat != format) {
                inputFormat = format
                outputFormat = PcmFormat(inputAudioFormat.sampleRate, outputFormat.channelCount, outputFormat.encoding)
                // Disposes the mixer so the next input builds one with the new output sample rate.
                reset()
                debug("Processor.configure($format) = true (minBuffer=${format.minBufferSize}B)")
            }
            debug("ExoAudioMixer.Processor.configure($inputAudioFormat) = $outputFormat")
            return outputFormat.toAudioProcessorFormat()
        }

        override fun isActive(): Boolean {
            return inputFormat.sampleRate > 1
        }

        override fun queueInput(buffer: ByteBuffer) {
            if (!buffer.hasRemaining()) {
                return
            }
            synchronized(lockMixer) {
                val audioMixer = getMixer()
                if (audioMixer != null) {
                    audioMixer.setRexPlayer(rexPlayer)

                    inputBuffer = buffer.cloneNativeBufferWith(inputBuffer)
                    if (isDiscontinuous) {
                        audioMixer.notify(-1L, 0L, true)
                    } else if (stabilizer.isStable) {
                        audioMixer.notify(stabilizer.timeAt(inputFormat.framesToNanoseconds(framePosition)), stabilizer.timeStddev * 2, false)
                    }
                    // The mixer reports how many bytes it consumed, and framePosition advances by
                    // that count rather than by the buffer size.
                    val remaining = audioMixer.queueInput(inputBuffer, inputFormat)
                    outputBuffer = audioMixer.getOutput(outputBuffer)!!
                    isDiscontinuous = false
                    framePosition += inputFormat.bytesToFrames(remaining)
                    // Output frames accumulate across calls, and the running total is mapped back
                    // to input frames each time.
                    outputFrames += outputFormat.bytesToFrames(outputBuffer.remaining())
                    outputPosition = audioMixer.estimateInputFrames(outputFrames)
                }
            }
        }

        override fun queueEndOfStream() {
            eos = true
        }

        override fun getOutput(): ByteBuffer {
            return outputBuffer
        }

        override fun isEnded(): Boolean {
            return eos
        }

        override fun flush() {
            // The mixer is kept; the counters are snapshotted, so later duration scaling
            // measures from this point, and the output is emptied.
            eos = false
            synchronized(lockMixer) {
                lastOutputFrames = outputFrames
                lastOutputPosition = outputPosition
                outputBuffer.position(0).limit(0)
            }
            debug("AudioMixerEngineProcessor#flush() out=${outputFormat.framesToMicroseconds(lastOutputFrames)}us(${lastOutputFrames}f), pos=${outputFormat.framesToMicroseconds(lastOutputPosition)}us(${lastOutputPosition}f)")
        }

        override fun reset() {
            resetFramePosition(framePosition)
        }

        override fun resetFramePosition(framePosition: Long) {
            debug("AudioMixerEngineProcessor#reset($framePosition)")
            // Clears every counter, empties the output and disposes the mixer; setMixer first
            // saves the mixer's parameters into parameterJson.
            eos = false
            isDiscontinuous = (this.framePosition != framePosition)
            this.framePosition = framePosition
            outputFrames = 0L
            outputPosition = 0L
            lastOutputFrames = outputFrames
            lastOutputPosition = outputPosition
            outputBuffer.position(0).limit(0)
            setMixer(null)
        }

        @Throws(JSONException::class)
        override fun toJson(): JSONObject {
            // Calling this builds a mixer if none exists; it returns the live parameters when the
            // mixer reports any, otherwise parameterJson.
            synchronized(lockMixer) {
                val mixer = getMixer()
                val patchedJson = mixer?.get()
                if (patchedJson != null) {
                    return JSONObject(patchedJson)
                } else {
                    return parameterJson
                }
            }
        }

        override fun fromJson(json: JSONObject?) {
            if (json != null) {
                synchronized(lockMixer) {
                    val mixer = getMixer()
                    if (mixer != null) {
                        // getMixer builds the mixer on demand, so the patch goes to the live
                        // mixer.
                        mixer.patch(json.toString())
                    } else {
                        jsonPatch.add(json)
                    }
                }
            }
        }

        /**
         * Example at 48 kHz: 1,000,000 us is 48,000 frames; with lastOutputFrames 0,
         * lastOutputPosition 0 and the mixer estimating 96,000 input frames, the result is
         * 2,000,000 us. Output frames convert with outputFormat, which shares the input sample
         * rate.
         */
        fun scaleDurationForSpeedup(duration: Long): Long {
            var timelinePos: Long
            synchronized(lockMixer) {
                timelinePos = lastOutputFrames + outputFormat.microsecondsToFrames(duration)
                getMixer()?.let { timelinePos = it.estimateInputFrames(timelinePos) }
            }
            return outputFormat.framesToMicroseconds(timelinePos - lastOutputPosition)
        }

        fun updateTPParameters(updateFun: (AudioMixer.TPParameters) -> Unit): AudioMixer.TPParameters {
            // Applies updateFun under the lock and returns the mixer's parameters, or a default
            // TPParameters when there is no mixer.
            return synchronized(lockMixer) {
                getMixer()?.updateTPParameters(updateFun)
            } ?: AudioMixer.TPParameters()
        }

        // Builds the mixer lazily from parameterJson and applies the queued patches.
        private fun getMixer(): AudioMixer? {
            // Every caller holds lockMixer around this.
            var instance = mixer
            if (instance == null) {
                instance = AudioMixer(outputFormat, parameterJson.toString())
                mixer = instance
                debug("rebuild : $parameterJson")
                val pendingJsonPatch = jsonPatch
                pendingJsonPatch.forEach {
                    instance.patch(it.toString())
                }
                // Cleared so the patches are not applied again on the next rebuild.
                pendingJsonPatch.clear()
            }
            return instance
        }

        // Keeps the current mixer parameters in parameterJson before disposing it.
        private fun setMixer(value: AudioMixer?) {
            synchronized(lockMixer) {
                mixer?.let {
                    // A null result from get() is saved as an empty object.
                    parameterJson = JSONObject(it.get() ?: "{}")
                    it.dispose()
                }
                mixer = value
            }
        }
    }

    /**
     * Chains silence skipping ahead of the mixer engine; speed and pitch go to the mixer's
     * TPParameters, and duration mapping comes from its frame counts.
     */
    internal class RexAudioMixerEngine(private val mixer: AudioMixerEngineProcessor) : DefaultAudioSink.AudioProcessorChain {

        private val silenceSkippingAudioProcessor = SilenceSkippingAudioProcessor()
        private val audioProcessors: Array<AudioProcessor> = arrayOf(silenceSkippingAudioProcessor, mixer)

        override fun applyPlaybackParameters(playbackParameters: PlaybackParameters): PlaybackParameters {
            debug("applyPlaybackParameters(${playbackParameters.debugString})")
            val tpParameters = mixer.updateTPParameters {
                it.speed = playbackParameters.speed.toDouble()
                it.pitchShiftRate = playbackParameters.pitch.toDouble()
            }
            // Echoes the values held after the update, so ExoPlayer sees the speed and pitch the
            // mixer holds.
            return PlaybackParameters(tpParameters.speed.toFloat(), tpParameters.pitchShiftRate.toFloat())
        }

        override fun applySkipSilenceEnabled(skipSilenceEnabled: Boolean): Boolean {
            silenceSkippingAudioProcessor.setEnabled(skipSilenceEnabled)
            return skipSilenceEnabled
        }

        override fun getAudioProcessors(): Array<AudioProcessor> {
            return audioProcessors
        }

        override fun getMediaDuration(playoutDuration: Long): Long {
            // Uses the mixer's frame mapping rather than a fixed speed ratio.
            return mixer.scaleDurationForSpeedup(playoutDuration)
        }

        override fun getSkippedOutputFrameCount(): Long {
            // Counts only frames dropped by silence skipping.
            return silenceSkippingAudioProcessor.skippedFrames
        }
    }

    /**
     * Chains silence skipping, then Sonic speed and pitch, then the filter array, which receives
     * Sonic's output.
     */
    internal class SonicAudioMixerEngine(filterArray: AudioFilterArrayProcessor) : DefaultAudioSink.AudioProcessorChain {

        private val silenceSkippingAudioProcessor = SilenceSkippingAudioProcessor()
        private val sonicAudioProcessor = SonicAudioProcessor()
        private val audioProcessors: Array<AudioProcessor> = arrayOf(silenceSkippingAudioProcessor, sonicAudioProcessor, filterArray)

        override fun applyPlaybackParameters(playbackParameters: PlaybackParameters): PlaybackParameters {
            // Sonic takes the requested speed and pitch, and these values are reported back.
            val speed = playbackParameters.speed.also { sonicAudioProcessor.setSpeed(it) }
            val pitch = playbackParameters.pitch.also { sonicAudioProcessor.setPitch(it) }
            return PlaybackParameters(speed, pitch)
        }

        override fun applySkipSilenceEnabled(skipSilenceEnabled: Boolean): Boolean {
            silenceSkippingAudioProcessor.setEnabled(skipSilenceEnabled)
            return skipSilenceEnabled
        }

        override fun getAudioProcessors(): Array<AudioProcessor> {
            return audioProcessors
        }

        override fun getMediaDuration(playoutDuration: Long): Long {
            // Sonic scales the duration from its own input and output counts.
            return sonicAudioProcessor.getMediaDuration(playoutDuration)
        }

        override fun getSkippedOutputFrameCount(): Long {
            return silenceSkippingAudioProcessor.skippedFrames
        }
    }
}
