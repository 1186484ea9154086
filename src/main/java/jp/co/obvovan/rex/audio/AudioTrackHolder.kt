/*
 * Owns the AudioTrack and a two-list buffer pool, and does all track work on the given looper. The
 * sink takes empty buffers with popBuffer, fills them and returns them with pushBuffer; filled
 * buffers queue in FIFO order, and the first one queued sends a work message. work builds the
 * track when needed, writes queued data without blocking, feeds timestamps to the sink's
 * stabilizer, applies the requested play state and reschedules itself. Settings changes are posted
 * to the looper and release the track, so the next work cycle rebuilds it with the new session,
 * attributes or tunneling mode.
 */
package jp.co.obvovan.rex.audio

import android.media.AudioAttributes
import android.media.AudioTimestamp
import android.media.AudioTrack
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import com.google.android.exoplayer2.audio.AudioAttributes as b_2
import com.google.android.exoplayer2.audio.AudioSink.Listener
import com.google.android.exoplayer2.audio.AudioSink.WriteException
import com.google.android.exoplayer2.audio.AuxEffectInfo
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.ArrayDeque
import jp.co.obvovan.rex.audio.RexAudioSink.Companion.debug
import jp.co.obvovan.rex.audio.RexAudioSink.Companion.setPlayState
import jp.co.obvovan.rex.utility.EMPTY_BYTE_BUFFER
import jp.co.obvovan.rex.utility.bytesToMilliseconds
import jp.co.obvovan.rex.utility.framesToBytes
import jp.co.obvovan.rex.utility.framesToMilliseconds
import jp.co.obvovan.rex.utility.debugString
import jp.co.obvovan.rex.utility.exoplayer.onAudioSessionId

internal class AudioTrackHolder(
    looper: Looper,
    private val sink: RexAudioSink,
) {
    /** AudioTrackHolder nest class */
    private class MessageHandler(
        looper: Looper,
        private val holder: AudioTrackHolder,
    ) : Handler(looper) {

        override fun handleMessage(msg: Message) {
            // Runnables passed to post run their own code and never reach this method; only the
            // what-0 messages sent by this class do, and each one runs one work cycle.
            holder.work()
        }
    }

    private val handler = MessageHandler(looper, this)

    var audioTrackBuilder = AudioTrack.Builder()
    private var audioTrack: AudioTrack? = null

    var lockPlayState = Object()

    /** state filed is locked by audioTrack, lockPlayState */
    @Volatile
    var playState: Int = AudioTrack.PLAYSTATE_STOPPED

    /**
     * Guards both lists: emptyBuffers is a reuse pool taken from its end, and filledBuffers is
     * drained from its head by writeTo.
     */
    private val lockBuffers = Object()
    private val emptyBuffers: MutableList<ByteBuffer> = mutableListOf()
    private val filledBuffers: ArrayDeque<ByteBuffer> = ArrayDeque()

    /**
     * Reused for every query; its framePosition still holds the previous reading when writeTo
     * compares it with the new one.
     */
    val timestamp = AudioTimestamp()
    private var prevUnderrunCount = 0
    private var lastFeedElapsedRealtimeMs = 0L

    @Volatile
    private var listener: Listener? = null
    @Volatile
    var totalWrittenFrames: Long = 0

    private var tunneling = false
    private var sessionId = RexAudioSink.DEFAULT_SESSION_ID
    @Volatile
    var volume = 1f
        private set
    private var attributes: b_2 = b_2.DEFAULT
    private var effectInfo: AuxEffectInfo = RexAudioSink.DEFAULT_AUX_EFFECT_INFO

    fun disableTunneling() {
        debug("disableTunneling()")
        // Runs on the looper; releasing the track makes the next build drop the tunneling
        // attributes and the session.
        handler.post {
            if (tunneling) {
                tunneling = false
                sessionId = RexAudioSink.DEFAULT_SESSION_ID
                releaseAudioTrack()
            }
        }
    }

    fun enableTunnelingV21(tunnelingAudioSessionId: Int) {
        debug("enableTunnelingV21($tunnelingAudioSessionId)")
        handler.post {
            // Releases the track when tunneling is newly turned on or the session id differs, so
            // the track is rebuilt with the hardware-sync attributes.
            if (!tunneling || sessionId != tunnelingAudioSessionId) {
                tunneling = true
                sessionId = tunnelingAudioSessionId
                releaseAudioTrack()
            }
        }
    }

    fun getFilledBufferCount(): Int {
        synchronized(lockBuffers) {
            return filledBuffers.size
        }
    }

    private fun getOrBuildAudioTrack(): AudioTrack {
        // Builds a track only when none exists. If the built track's session id differs from the
        // requested one, that id is adopted and reported to the listener. The stored volume is
        // applied before first use.
        audioTrack?.let { return it }
        val instance = audioTrackBuilder
            .setAudioAttributes(buildAudioAttributes())
            .setTransferMode(AudioTrack.MODE_STREAM)
            .setSessionId(sessionId)
            .build()

        if (sessionId != instance.audioSessionId) {
            sessionId = instance.audioSessionId
            listener?.onAudioSessionId(sessionId)
        }
        instance.setVolume(volume)
        val bufferSize = instance.format.framesToBytes(instance.bufferSizeInFrames).toInt()
        debug("build ${bufferSize}B ${instance.format.bytesToMilliseconds(bufferSize)}ms ${instance.debugString}")
        audioTrack = instance
        return instance
    }

    fun pause() {
        updatePlayState(AudioTrack.PLAYSTATE_PAUSED)
    }

    fun play() {
        updatePlayState(AudioTrack.PLAYSTATE_PLAYING)
    }

    fun popBuffer(): ByteBuffer? {
        synchronized(lockBuffers) {
            // Returns the last pooled buffer with its limit set to 0, so it reads as empty until
            // refilled; returns null when the pool is empty.
            return emptyBuffers.lastOrNull()?.also {
                (it as Buffer).limit(0)
                emptyBuffers.removeAt(emptyBuffers.size - 1)
            }
        }
    }

    fun pushBuffer(buf: ByteBuffer) {
        synchronized(lockBuffers) {
            if (buf.hasRemaining()) {
                // A work message is sent only when the queue was empty; a non-empty queue already
                // has a cycle scheduled.
                if (filledBuffers.isEmpty()) {
                    handler.sendEmptyMessage(0)
                }
                filledBuffers.addLast(buf)
            } else {
                emptyBuffers.add(buf)
            }
        }
    }

    fun releaseAudioTrack() {
        // Drops pending work messages, then posts the release. Queued data is returned to the pool
        // and the track is flushed and released, so the next work cycle builds a new one. Being
        // posted, it runs after settings changes posted earlier.
        handler.removeMessages(0)
        handler.post {
            synchronized(lockBuffers) {
                emptyBuffers.addAll(filledBuffers)
                filledBuffers.clear()
            }

            audioTrack?.let {
                debug("release AudioTrack ${it.debugString}")
                it.flush()
                it.release()
            }
            audioTrack = null
        }
    }

    fun reset() {
        handler.post {
            sessionId = RexAudioSink.DEFAULT_SESSION_ID
            playState = AudioTrack.PLAYSTATE_STOPPED
        }
    }

    fun setAuxEffectInfo(auxEffectInfo: AuxEffectInfo) {
        debug("enableTunnelingV21($auxEffectInfo)")
        handler.post {
            if (effectInfo != auxEffectInfo) {
                effectInfo = auxEffectInfo
            }
        }
    }

    fun setAudioAttributes(audioAttributes: b_2) {
        debug("enableTunnelingV21($audioAttributes)")
        handler.post {
            if (attributes != audioAttributes) {
                attributes = audioAttributes
                if (!tunneling) {
                    sessionId = RexAudioSink.DEFAULT_SESSION_ID
                    releaseAudioTrack()
                }
            }
        }
    }

    fun setAudioSessionId(audioSessionId: Int) {
        debug("enableTunnelingV21($audioSessionId)")
        handler.post {
            if (sessionId != audioSessionId) {
                sessionId = audioSessionId
                releaseAudioTrack()
            }
        }
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun setVolume(value: Float) {
        // Stored at once so a track built later gets it, while the live track is updated on the
        // looper.
        volume = value
        handler.post { audioTrack?.setVolume(value) }
    }

    fun stop() {
        updatePlayState(AudioTrack.PLAYSTATE_STOPPED)
    }

    private fun buildAudioAttributes(): AudioAttributes {
        return if (tunneling) RexAudioSink.buildAudioAttributeTunneling()
        else attributes.audioAttributesV21
    }

    fun work() {
        val audioTrack = getOrBuildAudioTrack()
        val progress = writeTo(audioTrack)

        synchronized(lockPlayState) {
            val desirePlayState = playState
            val playing = desirePlayState == AudioTrack.PLAYSTATE_PLAYING
            // Pausing or stopping applies at once, but PLAYING is applied only when writeTo
            // returned true.
            if (audioTrack.playState != desirePlayState && (!playing || progress)) {
                audioTrack.setPlayState(desirePlayState)
                sink.stabilizer.setProgressPerSecond(
                    if (playing) audioTrack.sampleRate.toDouble() else 0.0)
            }
            // play-status-change or transfer-for-underrun cycle
            handler.sendEmptyMessageDelayed(
                0,
                if (progress) 10L else audioTrack.format.framesToMilliseconds(audioTrack.bufferSizeInFrames) / 2
            )
        }
    }

    private fun getFilledBuffer(): ByteBuffer {
        synchronized(lockBuffers) {
            // Drained buffers at the head go back to the pool; the result is the first buffer with
            // data, or EMPTY_BYTE_BUFFER.
            while (filledBuffers.isNotEmpty() && !filledBuffers.first.hasRemaining()) {
                with(filledBuffers.removeFirst()) {
                    emptyBuffers.add(this)
                }
            }
            return filledBuffers.firstOrNull() ?: EMPTY_BYTE_BUFFER
        }
    }

    private fun updatePlayState(desirePlayState: Int) {
        synchronized(lockPlayState) {
            // Only a real change wakes the looper; clearing pending messages before sending one
            // makes the next cycle run promptly.
            if (playState != desirePlayState) {
                playState = desirePlayState
                handler.removeMessages(0)
                handler.sendEmptyMessage(0)
            }
        }
    }

    private fun writeTo(audioTrack: AudioTrack): Boolean {
        // Returns true when the track stopped taking bytes before the current buffer was drained,
        // and false once the queue is empty.
        var buffer: ByteBuffer = getFilledBuffer()

        while (buffer.hasRemaining()) {
            // Check that we've detected an underrun.
            if (prevUnderrunCount < audioTrack.underrunCount) {

                // time since the last successful write to the AudioTrack
                val elapsedSinceLastFeedMs = SystemClock.elapsedRealtime() - lastFeedElapsedRealtimeMs
                debug("underrun! elapsed=${elapsedSinceLastFeedMs}ms ${audioTrack.debugString}, ${buffer.debugString}")

                listener?.run {
                    onUnderrun(
                        audioTrack.format.framesToBytes(audioTrack.bufferSizeInFrames).toInt(),
                        audioTrack.format.framesToMilliseconds(audioTrack.bufferSizeInFrames),
                        elapsedSinceLastFeedMs
                    )
                }
            }
            // Recorded on every pass, so each rise in the underrun count is reported once.
            prevUnderrunCount = audioTrack.underrunCount

            val bytesRemaining = buffer.remaining()
            // Non-blocking writes take only what fits, so 0 means the track is full; a negative
            // result is reported to the listener as WriteException.
            audioTrack.write(buffer, bytesRemaining, AudioTrack.WRITE_NON_BLOCKING).also {
                if (it > 0) {
                    lastFeedElapsedRealtimeMs = SystemClock.elapsedRealtime()
                    totalWrittenFrames += sink.outputFormat.bytesToFrames(it)
                } else if (it < 0) {
                    listener?.onAudioSinkError(WriteException(it, com.google.android.exoplayer2.util.Util.getPcmFormat(audioTrack.audioFormat, audioTrack.channelCount, audioTrack.sampleRate), false))
                    return false
                }
            }

            val oldFramePosition = timestamp.framePosition
            audioTrack.getTimestamp(timestamp).also {
                if (it) {
                    timestamp.nanoTime = System.nanoTime()
                    val newFramePosition = timestamp.framePosition
                    if (oldFramePosition != newFramePosition) {
                        // A sample is added only when the frame position moved and exceeds
                        // bufferSizeInFrames, and the buffer size is subtracted first: position
                        // 10,000 with a 4,800-frame buffer adds 5,200, stamped with the current
                        // System.nanoTime.
                        if (newFramePosition > audioTrack.bufferSizeInFrames) {
                            sink.stabilizer.addSample(
                                timestamp.nanoTime,
                                (newFramePosition - audioTrack.bufferSizeInFrames.toLong()).toDouble()
                            )
                        }
                    }
                }
            }

            // Leftover bytes mean the track is full; the partly written buffer stays at the queue
            // head for the next cycle.
            if (buffer.hasRemaining()) {
                return true
            }
            buffer = getFilledBuffer()
        }
        return false
    }

}
