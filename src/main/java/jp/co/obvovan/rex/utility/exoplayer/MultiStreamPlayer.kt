/*
 * Keeps several ExoPlayer instances in step on one shared timeline, such as separate audio and
 * video streams. One player is the primary, and its position and seekable range drive all the
 * others. Each player's listener reports back to the owner, which merges the players' states into
 * one State; the players only play while that merged state is Ready and playWhenReady is set. A
 * handler message reruns syncAll about once a second, nudging the speed of lagging non-audio
 * streams toward the primary position. Volume, rate and pitch are pushed to every player whenever
 * they are set.
 */
package jp.co.obvovan.rex.utility.exoplayer

import android.os.Handler
import android.os.Message

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray

import jp.co.obvovan.rex.utility.Log
import jp.co.obvovan.rex.utility.clamp

import kotlin.math.log2
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.roundToInt

/** Multiple SimpleExoPlayer wrapper for audio and video */
class MultiStreamPlayer(
    players: Iterable<SimpleExoPlayer>,
    onError: (Throwable) -> Unit = { throw it },
    primaryPlayerIndex: Int = -1
) {
    // The merged state of all streams; Buffering also stands for players that disagree with the
    // primary.
    enum class State { Idle, Buffering, Ready, Ended }

    // Every assignment, even of the same value, reapplies the volume to all players; syncAll
    // relies on this to unmute streams.
    @Volatile var volume: Float = 1f
        set(value) {
            field = value
            streams.forEach { it.player.volume = value }
        }

    // The initialized flag is set once the player first reports STATE_READY and is never cleared
    // here. hasAudio and hasVideo stay false until the player knows a format.
    class Stream(val player: SimpleExoPlayer, initialized: Boolean = false) {
        @Volatile
        var initialized = initialized

        val hasAudio get() = player.audioFormat != null
        val hasVideo get() = player.videoFormat != null
        override fun toString() = player.debugString + if (initialized) "" else " initializing..."
    }

    private val streams = players.map { Stream(it) }
    // With the default index of -1, getOrNull yields null, so the listener picks a primary later:
    // the first audio-only stream, or else the first stream. While it is null, positions read as 0
    // and the merged state is Idle.
    private var primary: SimpleExoPlayer? = streams.getOrNull(primaryPlayerIndex)?.player

    // Until updateRange runs with a primary, this stays 0..0, so seekTo clamps every target to 0.
    @Volatile var seekableRange: LongRange = LongRange(0L, 0L)
        private set
    // Period ranges taken from the primary's timeline, used to map positions across all periods.
    private var windowRanges: List<LongRange> = emptyList()
    @Volatile var playbackState: State = State.Idle
        // This only acts on a real change, and each change reevaluates whether all players should
        // play.
        private set(newState) {
            val oldState = field
            if (oldState != newState) {
                debug("$$$$$$$$$ MultiStreamPlayer State Changed: [$oldState]->[$newState] \n${getDebugString()}")
                field = newState
                playWhenAllReady() // need to monitor all players readiness
            }
        }

    // After applying the parameters to every player, syncAll(false) restarts the sync timer and
    // restores volume on all streams.
    @Volatile private var playbackParameters: PlaybackParameters = PlaybackParameters.DEFAULT
        set(newPlaybackParameters) {
            if (field != newPlaybackParameters) {
                field = newPlaybackParameters
                streams.forEach { it.player.setPlaybackParameters(newPlaybackParameters) }
                syncAll(false) // invalidate playbackParameters
            }
        }
    // syncAll(true) mutes any playing non-audio stream that is out of range, until a later pass
    // restores the volume.
    @Volatile var playWhenReady = true
        set(playWhenReady) {
            if (field != playWhenReady) {
                field = playWhenReady
                playWhenAllReady()
                syncAll(true) // invalidate playbackParameters and pause all streams
            }
        }

    // The setter builds new parameters that keep the current pitch.
    var playbackRate: Float
        get() = playbackParameters.speed
        set(rate) {
            if (playbackParameters.speed != rate) {
                playbackParameters = PlaybackParameters(rate, pitchShift)
            }
        }
    var pitchShift: Float
        get() = playbackParameters.pitch
        set(pitchShift) {
            if (playbackParameters.pitch != pitchShift) {
                playbackParameters = PlaybackParameters(playbackRate, pitchShift)
            }
        }
    // Works in semitones. A pitch of 1.5 gives 12·log2(1.5) ≈ 7.02, which rounds to 7. Setting 7
    // stores 2^(7/12) ≈ 1.498, and -12 stores 0.5. A pitch of 0 maps to key 0 rather than negative
    // infinity.
    var soundKey: Int
        get() = pitchToKey(pitchShift.toDouble()).roundToInt()
        set(value) { pitchShift = keyToPitch(value.toDouble()).toFloat() }

    val isEnded get() = playbackState == State.Ended
    val isIdle get() = playbackState == State.Idle
    val isBuffering get() = playbackState == State.Buffering
    val isReady get() = playbackState == State.Ready
    val isInitializedAll get() = streams.all { it.initialized }

    val positionMs get() = primary?.currentPositionInAllPeriods(windowRanges) ?: 0L
    val videos get() = streams.filter { it.hasVideo }.map { it.player }
    // Streams that carry both audio and video are counted only as videos.
    val audios get() = streams.filter { it.hasAudio && !it.hasVideo }.map { it.player }

    // Each message runs syncAll(), which queues the next message, so the loop repeats every 1000
    // ms until release. An empty player list fails here on streams[0].
    val eventHandler = object : Handler(streams[0].player.applicationLooper) {
        override fun handleMessage(msg: Message) = syncAll()
    }

    // Attaches one listener per player and pushes the shared parameters and volume. It then
    // derives the initial state and the play flag.
    init {
        streams.forEach { s ->
            s.player.addListener(InternalEventListener(this, s, onError))
            s.player.setPlaybackParameters(playbackParameters)
            s.player.volume = volume
            debug(" Stream : $s")
        }

        stateChanged()
        playWhenAllReady()
    }

    private fun syncAll(
        masterPositionMs: Long,
        intervalMs: Long = 1000L,
        playPauseTimeRangeMs: Long = 30L,
        maxRate: Float = 2f,
        pauseIfOutOfRange: Boolean = false
    ) {
        // Clears any pending tick so that only one sync message is ever queued. In syncAll, only
        // playing streams without audio are adjusted. For example, with the master at 5000 ms, a
        // stream at 4800 ms, a 1000 ms interval and rate 1, the stream gets 200/1000 + 1 = 1.2,
        // clamped to 0.1..max(2, rate·2). Streams within ±30 ms get the shared parameters back.
        eventHandler.removeMessages(0) // queue single message
        if (streams.size > 1) {
            val timeRange = LongRange(masterPositionMs - playPauseTimeRangeMs, masterPositionMs + playPauseTimeRangeMs)
            val maxPlaybackRate = max(maxRate, playbackRate * 2f)
            val rateRange = 0.1f..maxPlaybackRate

            streams
                .filterNot { it.hasAudio }
                .map { it.player }
                .filter { it.isPlaying } // only streams that are currently playing
                .filter { stream ->
                    val currentMs = stream.currentPositionInAllPeriods(windowRanges)
                    val play = currentMs in timeRange
                    stream.setPlaybackParameters(
                        if (!play) {
                            // speed up or slow down towards the master position
                            PlaybackParameters(
                                rateRange.clamp((masterPositionMs - currentMs).toFloat() / intervalMs + playbackRate),
                                pitchShift
                            )
                        } else {
                            playbackParameters
                        }
                    )
                    // The filter keeps only the streams that are still out of range.
                    !play
                }
                .let { outOfRangeStreams ->
                    if (pauseIfOutOfRange && outOfRangeStreams.isNotEmpty()) {
                        outOfRangeStreams.forEach { it.volume = 0f }
                    } else {
                        // Reassigning the volume reapplies it to every player, which undoes any
                        // earlier muting.
                        volume = volume
                    }
                }
        }
        // The next tick is scheduled even when there is only one stream.
        eventHandler.sendEmptyMessageDelayed(0, 1000L)
    }

    private fun syncAll(pauseIfOutOfRange: Boolean = false) {
        val currentMs = primary?.currentPositionInAllPeriods(windowRanges) ?: 0L
        // Uses the primary's position, or 0 while there is no primary yet.
        syncAll(currentMs, 1000L, 30L, 2f, pauseIfOutOfRange)
    }

    fun release() {
        debug("release")
        // Dropping the pending tick first stops the timer from starting another sync pass on
        // players that are being released.
        eventHandler.removeMessages(0)
        streams.forEach { it.player.run {
            stop()
            setVideoSurface(null)
            release()
        } }
    }

    fun seekTo(positionMs: Long) {
        // The target is clamped to the seekable range: with 0..60000, a seek to 70000 becomes
        // 60000. Every player then gets the same position.
        val playTo = seekableRange.clamp(positionMs)
        debug("seekTo($positionMs ($playTo))\n${getDebugString()}")
        streams.forEach { it.player.seekToInAllPeriods(playTo) }
    }

    fun setHandleAudioBecomingNoisy(handleAudioBecomingNoisy: Boolean) {
        streams.forEach { it.player.setHandleAudioBecomingNoisy(handleAudioBecomingNoisy) }
    }

    // An ended primary makes the whole player Ended. Otherwise, any player that has not ended and
    // differs from the primary's state gives Buffering. For example, primary READY with another
    // player BUFFERING gives Buffering, but primary READY with another player ENDED gives Ready.
    private fun stateChanged() {
        val ps = primary?.playbackState ?: Player.STATE_IDLE
        playbackState = if (ps == Player.STATE_ENDED) {
            State.Ended
        } else {
            val states = streams.map { it.player.playbackState }
            if (states.any { it != Player.STATE_ENDED && it != ps }) {
                // The early return skips the outer assignment, so Buffering is the final result
                // here.
                playbackState = State.Buffering // Wait slaves ready/end
                return
            }
            exoPlayerStateToState(ps)
        }
    }

    private fun updateRange() {
        // Does nothing until a primary exists; both ranges always come from the primary, whichever
        // stream's event triggered the call.
        primary?.also {
            windowRanges = it.currentTimeline.periodRangesInAllPeriods().toList()
            seekableRange = it.currentSeekableRangeInAllPeriods(windowRanges)
        }
    }

    private fun playWhenAllReady() {
        // A single lagging stream keeps the merged state from being Ready, which holds back every
        // player.
        val playWhenReady = playWhenReady && isReady
        streams.forEach { s ->
            s.player.playWhenReady = playWhenReady
        }
    }

    // An asterisk marks the primary player in each listed line.
    private fun getDebugString() = "$this\n " + streams.joinToString("\n ") { (if (it.player == primary) "*" else " ") + it.player.debugString }

    override fun toString() = "MultiStreamPlayer{pos=$positionMs[$seekableRange],[$playbackState],playWhenReady=$playWhenReady,$playbackRate,pitch=$pitchShift}"

    open class InternalEventListener(
        private val multiPlayer: MultiStreamPlayer,
        private val stream: Stream,
        private val onError: (Throwable) -> Unit
    ) : Player.EventListener {

        override fun onPlaybackParametersChanged(parametersNow: PlaybackParameters) {
            debug("onPlaybackParametersChanged(${parametersNow.debugString}) now${stream.player.playbackParameters.debugString}")
        }

        override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
            debug("onShuffleModeEnabledChanged($shuffleModeEnabled)  $stream")
        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            debug("onPlayerStateChanged($playWhenReady, ${playbackStateToString(playbackState)}) : $stream")
            // The first READY marks the stream initialized. Once all streams are initialized and
            // none is primary, one is chosen and the ranges are computed. The merged state is
            // recomputed on every state change.
            if (playbackState == Player.STATE_READY) {
                stream.initialized = true
                if (multiPlayer.isInitializedAll && multiPlayer.primary == null) {
                    multiPlayer.primary = multiPlayer.audios.firstOrNull() ?: multiPlayer.streams.firstOrNull()?.player
                    multiPlayer.updateRange() // re-calc seekable by primary stream
                }
            }
            multiPlayer.stateChanged()
        }

        override fun onTimelineChanged(timeline: Timeline, manifest: Any?, reason: Int) {
            debug("onTimelineChanged($reason) $stream\n${timeline.debugString}")
            multiPlayer.updateRange()
        }

        override fun onLoadingChanged(isLoading: Boolean) {
            // Ranges are refreshed when loading stops, because the seekable window may have grown.
            if (!isLoading) multiPlayer.updateRange()
        }

        override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {
            debug("onTracksChanged()  $stream")
        }

        override fun onRepeatModeChanged(repeatMode: Int) {
            debug("onRepeatModeChanged($repeatMode) $stream")
        }

        override fun onPositionDiscontinuity(reason: Int) {
            debug("onPositionDiscontinuity($reason)  $stream")
        }

        override fun onSeekProcessed() {
            debug("onSeekProcessed()  $stream")
        }

        override fun onPlayerError(error: ExoPlaybackException) {
            debug("onPlayerError(type:${error.type} rendererIndex=${error.rendererIndex}) $stream")
            // Each error type is unwrapped to its underlying cause before reaching onError. The
            // default onError rethrows, so an error leaves the listener callback. Types not listed
            // are ignored.
            when (error.type) {
                ExoPlaybackException.TYPE_SOURCE -> onError(error.sourceException)
                ExoPlaybackException.TYPE_RENDERER -> onError(error.rendererException)
                ExoPlaybackException.TYPE_UNEXPECTED -> onError(error.unexpectedException)
                ExoPlaybackException.TYPE_REMOTE -> onError(error)
            }
        }

        override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
        }
    }

    companion object {
        /** Converts a pitch ratio to semitones. */
        fun pitchToKey(pitch: Double): Double = if (pitch != 0.0) 12.0 * log2(pitch) else 0.0

        private fun debug(s: String) {
            Log.d("MultiStreamPlayer", s)
        }

        /**
         * STATE_IDLE and any unknown value map to Idle.
         */
        fun exoPlayerStateToState(exoPlayerState: Int): State = when (exoPlayerState) {
            Player.STATE_BUFFERING -> State.Buffering
            Player.STATE_READY -> State.Ready
            Player.STATE_ENDED -> State.Ended
            else -> State.Idle
        }

        /** Converts semitones to a pitch ratio. */
        fun keyToPitch(key: Double): Double = 2.0.pow(key / 12.0)
    }
}
