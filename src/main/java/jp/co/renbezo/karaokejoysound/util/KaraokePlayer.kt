/*
 * Wraps a native audio engine loaded from the liveEffect library and connects it to a karaoke view
 * model. The public methods forward to external functions. startPlayer also streams the
 * accompaniment over HTTPS on its own thread and feeds the bytes to the engine in chunks. The
 * private callbacks reach the view model through listener, which they cast to
 * KaraokeEventListener, so listener must be that type or null. onMicInput queues raw microphone
 * samples, downsamples them by three and turns peaks into a meter level, while onPlayReady
 * computes the shown duration and applies volumes and reverb before counting down the view model's latch.
 */
package jp.co.renbezo.karaokejoysound.util

import android.content.Context
import android.media.AudioManager
import jp.co.renbezo.karaokejoysound.entity.EventInfo
import jp.co.renbezo.karaokejoysound.entity.EventType
import jp.co.renbezo.karaokejoysound.entity.ReverbParameters
import app.karaoke.playback.KaraokeEventListener
import karaoke.OnErrorListener
import karaoke.SourceType
import app.logger.Log2
import app.model.KaraokeStatus
import app.model.MicLevelInfo
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import kotlin.concurrent.withLock
import kotlin.math.abs
import kotlin.math.log10
import kotlin.math.roundToInt

class KaraokePlayer(val context: Context) {
    companion object {
        /**
         * Runs when the class is first initialized, so the library is loaded before any external
         * function can be called.
         */
        init {
            System.loadLibrary("liveEffect")
        }
        private val TAG = KaraokePlayer::class.simpleName
    }

    var listener: KaraokeEventListener? = null
    /**
     * Set by startPlayer to the download thread and interrupted by stopPlayer.
     */
    private var downloadThread: Thread? = null

    var onErrorListener: OnErrorListener?
        get() = null
        set(value) {}

    /**
     * Every input array goes to the view model's gate under its stateLock. It is also downsampled into voice chunks,
     * but only once the renderer position has reached the karaoke offset, which is converted from
     * milliseconds to seconds for the comparison.
     */
    private fun onMicInput(short: ShortArray, size: Int, time: Int) {
        val listener = listener
        if (listener != null) {
            val viewModel = (listener as KaraokeEventListener).viewModel
            val position = viewModel._elriVikViewRenderer.currentPosition
            viewModel.stateLock.withLock {
                viewModel.gate.addLast(short)
            }
            var level = 0
            if (position.toDouble() - viewModel._karaokeInfo.latency / 1000.0 >= 0.0) {
                var remaining = short.size
                var readPosition = 0
                // Each pass copies as much as fits after the carried samples. At most two samples
                // stay carried between passes, so every pass copies at least one sample as long as
                // voiceBuffer holds more than two.
                while (remaining > 0) {
                    val buffered = viewModel.voiceBufferSize
                    val buffer = viewModel.voiceBuffer
                    val copySize = if (remaining + buffered > buffer.size) buffer.size - buffered else remaining
                    System.arraycopy(short, readPosition, buffer, buffered, copySize)
                    val filled = viewModel.voiceBufferSize + copySize
                    viewModel.voiceBufferSize = filled
                    // Example: two carried samples plus nine new ones give filled 11 and remainder
                    // 2, so indices 0, 3 and 6 are kept and the samples at 9 and 10 move to the
                    // front.
                    val remainder = filled % 3
                    val downsampled = viewModel.downsampledVoice
                    // keep every third sample
                    for (index in 0 until filled - remainder step 3) {
                        downsampled[viewModel.downsampledVoiceSize++] = buffer[index]
                    }
                    // carry the samples that do not fill a group of three over to the next call
                    when (remainder) {
                        0 -> viewModel.voiceBufferSize = 0
                        1 -> {
                            buffer[0] = buffer[viewModel.voiceBufferSize - 1]
                            viewModel.voiceBufferSize = 1
                        }
                        2 -> {
                            val count = viewModel.voiceBufferSize
                            buffer[0] = buffer[count - 2]
                            buffer[1] = buffer[count - 1]
                            viewModel.voiceBufferSize = 2
                        }
                    }
                    val downsampledSize = viewModel.downsampledVoiceSize
                    // Once a third of voiceChunkSize has been collected, the samples are copied
                    // into a fresh array so downsampledVoice can be refilled from index 0.
                    if (downsampledSize >= viewModel.voiceChunkSize / 3) {
                        val voices = ShortArray(downsampledSize) { 0 }
                        System.arraycopy(downsampled, 0, voices, 0, viewModel.downsampledVoiceSize)
                        viewModel._rexPlayerViewModel.inputVoices(voices)
                        viewModel.downsampledVoiceSize = 0
                    }
                    remaining -= copySize
                    readPosition += copySize
                }
            }
            val eventManager = viewModel._karaokeEventManager
            if (eventManager.mode == KaraokeStatus.RECORDING) {
                // Expects a non-empty array, since maxOf throws on an empty one. A silent array
                // gives log10(0), which is negative infinity, and so level 0.
                val peak = short.maxOf { abs(it.toInt()) }
                val decibel = log10(peak.toDouble()) * 20.0
                // map the peak level to a meter level from 0 to 10 in 3 dB steps
                val newLevel = when {
                    // Example: a peak of 1000 is 60 dB and gives level 4, and a full-scale peak of
                    // 32767 is about 90 dB and gives level 10.
                    decibel > 77.0 -> 10
                    decibel > 74.0 -> 9
                    decibel > 71.0 -> 8
                    decibel > 68.0 -> 7
                    decibel > 65.0 -> 6
                    decibel > 62.0 -> 5
                    decibel > 59.0 -> 4
                    decibel > 56.0 -> 3
                    decibel > 53.0 -> 2
                    decibel > 50.0 -> 1
                    else -> 0
                }
                // A MicLevelInfo event is queued only when the level changes, stamped with the
                // event manager's current time.
                if (eventManager.micLevel != newLevel) {
                    eventManager.micLevel = newLevel
                    eventManager.levels.add(MicLevelInfo(newLevel, eventManager.currentTime.toInt()))
                }
                level = newLevel
            }
            // Outside recording, level stays 0 whatever the input.
            viewModel.micLevel.postValue(level)
        }
    }

    private fun onPlayEnded() {
        val listener = listener
        if (listener != null) {
            val callback = listener as KaraokeEventListener
            Log2.d()
            val viewModel = callback.viewModel
            // isPlayEnded is left alone when it is already true, while isPlaying is passed false
            // either way.
            if (viewModel.isPlayEnded.value != true) {
                viewModel.isPlayEnded.postValue(true)
            }
            viewModel.isPlaying.postValue(false)
            Log2.d()
        }
    }

    private fun onPlayReady() {
        val listener = listener
        if (listener != null) {
            val callback = listener as KaraokeEventListener
            Log2.d()
            val viewModel = callback.viewModel
            // While recording, the duration is the OGG source length. Otherwise the WAV length is
            // stretched by the tempo changes and then capped by the OGG length.
            if (viewModel._karaokeStatus == KaraokeStatus.RECORDING) {
                viewModel.duration.postValue(viewModel._karaokePlayerEngine.getDuration(SourceType.OGG))
            } else {
                val wavDuration = viewModel._karaokePlayerEngine.getDuration(SourceType.WAV)
                val oggDuration = viewModel._karaokePlayerEngine.getDuration(SourceType.OGG)
                var playTime = (wavDuration * 1000.0f).roundToInt().toUInt()
                val tempoEvents = viewModel._karaokeEventManager.controlEvents.filter { it.type == EventType.TEMPO }
                if (tempoEvents.isNotEmpty()) {
                    val events = tempoEvents.toMutableList()
                    val last = events.lastOrNull()
                    // A closing event at the play time carries the last tempo to the end, so the
                    // final span is scaled too.
                    if (last != null && playTime > last.time) {
                        events.add(EventInfo(playTime, EventType.TEMPO, last.value))
                    }
                    var previousTime = 0u
                    var elapsed = 0u
                    var scaledTime = 0u
                    var tempo = 0
                    // Each span up to an event is scaled by the tempo in force before it, starting
                    // at 0 (rate 1.0), and the span that crosses playTime is cut there. Example:
                    // playTime 10000 ms with one tempo 2 event at 4000 gives 4000 at rate 1.0 plus
                    // 6000 at rate 1.1, so 10600 ms. Event times must be ascending for the
                    // unsigned span subtraction.
                    for (event in events) {
                        var span = event.time - previousTime
                        elapsed += span
                        if (elapsed > playTime) {
                            span = playTime - previousTime
                        }
                        // each tempo step changes the length by 5 percent
                        val rate = (tempo * 5.0f + 100.0f) / 100.0f
                        scaledTime += (span.toFloat() * rate).roundToInt().toUInt()
                        if (elapsed >= playTime) {
                            break
                        }
                        previousTime = event.time
                        event.value?.let { tempo = it.toInt() }
                    }
                    playTime = scaledTime
                }
                val oggTime = (oggDuration * 1000.0f).roundToInt().toUInt()
                // Reports the smaller of the scaled play time and the OGG length, in seconds.
                viewModel.duration.postValue((if (playTime > oggTime) oggTime else playTime).toFloat() / 1000.0f)
            }
            // Volume settings are divided by 100 before they reach the engine. The guide melody is
            // muted only when guideOff is exactly true, so null leaves it audible.
            viewModel._karaokePlayerEngine.setAccompanimentVolume(viewModel._karaokeInfo.volumeInfo.musicVolume / 100.0f)
            viewModel._karaokePlayerEngine.setGuideMelodyVolume(
                if (viewModel._karaokeInfo.guideOff == true) {
                    0.0f
                } else {
                    viewModel._karaokeInfo.volumeInfo.guideVolume / 100.0f
                }
            )
            // The current parameters are read back and modified, so fields not set here keep their
            // engine values. Example: echo 60 gives wet 0.6, dry 0.4, damp 0.3 and roomSize 0.3.
            val reverbParameters = viewModel._karaokePlayerEngine.reverbParameters
            val echo = viewModel._karaokeInfo.volumeInfo.echoVolume / 100.0f
            val halfEcho = 0.5f * echo
            reverbParameters.damp = halfEcho
            reverbParameters.wet = echo * 1.0f
            reverbParameters.dry = 1.0f - reverbParameters.wet
            reverbParameters.roomSize = halfEcho
            viewModel._karaokePlayerEngine.reverbParameters = reverbParameters
            // Counted down last, after the duration, volumes and reverb have all been applied.
            viewModel.latch?.countDown()
            Log2.d()
        }
    }

    private fun onSeeked() {
        val listener = listener
        if (listener != null) {
            val viewModel = (listener as KaraokeEventListener).viewModel
            // Playback resumes only when a seek happened during active playback, but isSeeking is
            // cleared in every case.
            if (viewModel.isSeeking.value == true && viewModel.isPlaying.value == true) {
                viewModel.resumePlayback()
            }
            viewModel.isSeeking.postValue(false)
        }
    }

    /**
     * Forwards the error to the callback's onError. With a null listener nothing is reported, and
     * a listener of another type makes the cast throw.
     */
    private fun onPlayError(error: Throwable) {
        (listener as KaraokeEventListener?)?.onError(error)
    }

    private fun onErrorAfterClose() {

    }

    private fun onTest() {

    }

    private fun onTest2() {

    }

    external fun native_create(enableInputStream: Boolean): Boolean
    external fun native_setDefaultStreamValues(sampleRate: Int,
                                               framesPerBurst: Int)
    external fun native_delete()
    external fun native_play(): Boolean
    external fun native_stop(): Boolean
    external fun native_pause(): Boolean
    external fun native_seek(startPosition: Float, endPosition: Float)
    external fun native_getPosition(): Float
    external fun native_setKey(key: Int)
    external fun native_setTempo(tempo: Int)
    external fun native_setMicrophoneVolume(microphoneVolume: Float)
    external fun native_setAccompanimentVolume(accompanimentVolume: Float)
    external fun native_setGuideMelodyVolume(guideMelodyVolume: Float)
    external fun native_setAPI(apiType: Int): Boolean
    external fun native_setRecordingDeviceId(deviceId: Int)
    external fun native_setPlaybackDeviceId(deviceId: Int)
    external fun native_setLoopbackOn(loopbackOn: Boolean)

    external fun native_setReverbParameters(reverbParameters: ReverbParameters)
    external fun native_getReverbParameters(): ReverbParameters
    external fun native_startPlayer(wavUri: String, offset:Float)
    external fun native_setOffset(offset:Float)
    external fun native_setDownloadBytes(downloadBytes: Int)
    external fun native_feedComplete()
    external fun native_getDuration(ordinal: Int): Float
    external fun native_setDebugSavePath(debugSavePath: String)
    external fun native_isAAudioRecommended(): Boolean
    external fun native_feed(byte: ByteArray, downloadSize: Int)
    external fun native_stopPlayer()
    /**
     * The wrappers below pass their arguments straight to the matching external functions and
     * return their results unchanged.
     */
    fun create(enableInputStream: Boolean): Boolean{
        return native_create(enableInputStream)
    }

    fun delete(){
        return native_delete()
    }

    fun start(): Boolean{
        return native_play()
    }

    fun stop(): Boolean{
        return native_stop()
    }

    fun pause(): Boolean{
        return native_pause()
    }

    fun seek(startPosition: Float, endPosition: Float){
        return native_seek(startPosition,endPosition)
    }

    fun getPosition(): Float{
        return native_getPosition()
    }

    /**
     * Reads and writes both go through the engine each time, and onPlayReady reads the object,
     * modifies it and assigns it back.
     */
    var reverbParameters: ReverbParameters
    get() = native_getReverbParameters()
    set(value) {
        return native_setReverbParameters(value)
    }

    fun setKey(key: Int){
        return native_setKey(key)
    }

    fun setTempo(tempo: Int){
        return native_setTempo(tempo)
    }

    fun setMicrophoneVolume(microphoneVolume: Float){
        return native_setMicrophoneVolume(microphoneVolume)
    }

    fun setAccompanimentVolume(accompanimentVolume: Float){
        return native_setAccompanimentVolume(accompanimentVolume)
    }

    fun setGuideMelodyVolume(guideMelodyVolume: Float){
        return native_setGuideMelodyVolume(guideMelodyVolume)
    }

    fun setAPI(apiType: Int): Boolean{
        return native_setAPI(apiType)
    }

    fun setRecordingDeviceId(deviceId: Int){
        return native_setRecordingDeviceId(deviceId)
    }

    fun setPlaybackDeviceId(deviceId: Int){
        return native_setPlaybackDeviceId(deviceId)
    }

    fun setLoopbackOn(loopbackOn: Boolean){
        return native_setLoopbackOn(loopbackOn)
    }

    fun setDebugSavePath(debugSavePath: String) {
        return native_setDebugSavePath(debugSavePath)
    }

    /**
     * Reads the output sample rate and frames per buffer from AudioManager. The !! throws if a
     * property is null, and parseInt throws if the value is not a number.
     */
    fun setDefaultStreamValues(context: Context) {
        val myAudioMgr = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val sampleRateStr = myAudioMgr.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE)
        val defaultSampleRate = Integer.parseInt(sampleRateStr!!)
        val framesPerBurstStr = myAudioMgr.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER)
        val defaultFramesPerBurst = Integer.parseInt(framesPerBurstStr!!)
        native_setDefaultStreamValues(defaultSampleRate,defaultFramesPerBurst)
    }

    /**
     * The engine is started with the WAV source and offset first. The accompaniment at audioUri is
     * then downloaded on a new thread.
     */
    fun startPlayer(audioUri: String, wavUri: String, offset: Float) {
        native_startPlayer(wavUri, offset)
        downloadThread = Thread {
            val connection = URL(audioUri).openConnection() as HttpsURLConnection
            try {
                connection.connect()

                val responseCode = connection.responseCode
                // A non-200 response ends the thread quietly, with no native_feedComplete and no
                // error report.
                if (responseCode != HttpsURLConnection.HTTP_OK) return@Thread

                connection.contentLength

                // contentLength is -1 when the server sends no length, and that value is passed on
                // as is.
                native_setDownloadBytes(connection.contentLength)
                val inputStream = connection.inputStream
                // One 16384-byte buffer is reused for every read, so each native_feed call also
                // gets the count of bytes that are new in it.
                val buffer = ByteArray(16384)
                var bytesRead = inputStream.read(buffer)

                while (bytesRead != -1 && !Thread.currentThread().isInterrupted) {
                    native_feed(buffer, bytesRead)
                    bytesRead = inputStream.read(buffer)
                }
                if (Thread.currentThread().isInterrupted) return@Thread
                // Called only after the stream reports end of data.
                native_feedComplete()
                inputStream.close()
            } catch (e: InterruptedException) {
                Thread.currentThread().interrupt()
            } catch (e: Exception) {
                (listener as KaraokeEventListener?)?.onError(e)
            } finally {
                connection.disconnect()
            }
        }
        downloadThread!!.start()
    }

    fun stopPlayer() {
        // Interrupts the download thread, if there is one, before stopping the engine player.
        downloadThread?.interrupt()
        native_stopPlayer()
    }

    val isAAudioRecommended:Boolean
        get() = native_isAAudioRecommended()

    fun setOffset(offset: Float) { native_setOffset(offset) }

    /**
     * Passes the enum ordinal, so the order of SourceType's constants decides the value the engine
     * receives.
     */
    fun getDuration(sourceType: SourceType): Float = native_getDuration(sourceType.ordinal)

}
