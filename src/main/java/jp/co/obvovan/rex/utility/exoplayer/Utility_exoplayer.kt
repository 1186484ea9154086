/*
 * Extension helpers for ExoPlayer: debug strings for timelines, players, formats and playback
 * parameters, labels for encoding and state codes, encoding and channel filtering for BufferUsage,
 * and a single millisecond axis on which a multi-period timeline's periods sit back to back.
 * rangeFromPositionAndDuration builds every range on that axis. periodRangesInAllPeriods and
 * seekToInAllPeriods lay out periods from 0 in timeline order. The seekable-range helpers take a
 * caller-supplied list of ranges indexed by window index and join neighbours that touch.
 */
package jp.co.obvovan.rex.utility.exoplayer

import com.google.android.exoplayer2.audio.AudioCapabilities as BufferUsage
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import java.util.Arrays

/**
 * Iterates over the periods of this timeline.
 * @param tmp ref(caching) only. do not pass this param.
 */
fun Timeline.eachPeriod(tmp: Timeline.Period = Timeline.Period()): Sequence<Timeline.Period> {
    // The one tmp Period is refilled and yielded for every index, so each element must be read
    // before the next is pulled; toList() would hold n references to the last period.
    return (0 until periodCount)
        .asSequence()
        .map {
            getPeriod(it, tmp, false)
        }
}

/**
 * Iterates over the windows of this timeline.
 * @param tmp ref(caching) only. do not pass this param.
 */
fun Timeline.eachWindow(tmp: Timeline.Window = Timeline.Window()): Sequence<Timeline.Window> {
    return (0 until windowCount)
        .asSequence()
        .map {
            // The third argument of 0L projects the default position by zero microseconds.
            getWindow(it, tmp, 0L)
        }
}

// alias eachPeriod()
val Timeline.periods: Sequence<Timeline.Period>
    get() = eachPeriod()

// alias eachWindow()
val Timeline.windows: Sequence<Timeline.Window>
    get() = eachWindow()

val Timeline.debugString: String
    get() = buildString {
        append("Timeline{")
        append(periodCount).append("periods,")
        append(windowCount).append("windows")
        // Each access to periods or windows builds a fresh holder, and joinToString formats each
        // element before advancing, so the shared holder is read in time.
        append(periods.joinToString {
            "\n  ${it.debugString}"
        })
        append(windows.joinToString {
            "\n  ${it.debugString}"
        })
        append('}')
    }

val Timeline.Window.debugString: String
    get() = buildString {
        append("Window{")
        append("pos=").append(positionInFirstPeriodMs).append("ms,")
        append("dur=").append(durationMs).append("ms,")
        append("def=").append(defaultPositionMs).append("ms,")
        append("periods[").append(firstPeriodIndex).append("..").append(lastPeriodIndex).append("],")
        append("seekable=").append(isSeekable)
        append('}')
    }

val Timeline.Period.debugString: String
    get() = buildString {
        append("Period{")
        append("dur=").append(durationMs).append("ms,")
        append("posInWindow[").append(windowIndex).append("]=").append(positionInWindowMs).append("ms")
        append('}')
    }


val Player.debugString: String
    get() = buildString {
        append("Player{")
        append('[').append(playbackStateToString(playbackState)).append(']')
        append("pos=").append(currentPosition).append(',')
        append("dur=").append(duration).append(',')
        append(playbackParameters.debugString).append(',')
        append("playWhenReady=").append(playWhenReady).append(',')
        append("loading=").append(isLoading).append(',')
        append("period[").append(currentPeriodIndex).append('/').append(currentTimeline.periodCount).append("],")
        append("window[").append(currentWindowIndex).append('/').append(currentTimeline.windowCount).append(']')
        append('}')
    }

val SimpleExoPlayer.debugString: String
    get() = buildString {
        append("SimpleExoPlayer{")
        // Combines state and loading flag, e.g. "[ready(loaded)],".
        append('[').append(playbackStateToString(playbackState)).append('(').append(if (isLoading) "loading" else "loaded").append(")],")
        append("pos=").append(currentPosition).append(',')
        append(playbackParameters.debugString).append(',')
        append("vol=").append(volume).append(',')
        append("playWhenReady=").append(playWhenReady).append(',')
        // With no video or audio track the format is null and "null" is appended.
        append("v:").append(videoFormat?.videoInfoString).append(',')
        append("a:").append(audioFormat?.audioInfoString)
        append('}')
    }

val SimpleExoPlayer.renderTypes: Iterable<Int>
    get() = (0 until rendererCount)
        .map { getRendererType(it) }

/**
 * Yields e.g. "[audio/raw:I16bit:48000Hz,2ch]"; encodings not listed in encodingToString read
 * "Unknown".
 */
val Format.audioInfoString: String
    get() = "[$sampleMimeType:${encodingToString(pcmEncoding)}:${sampleRate}Hz,${channelCount}ch]"

val Format.videoInfoString: String
    get() = "[$sampleMimeType:${width}x${height},${frameRate}fps]"

/**
 * @see android.media.AudioFormat
 */
fun encodingToString(pcmEncoding: Int): String = when (pcmEncoding) {
    C.ENCODING_INVALID -> "Invalid"
    C.ENCODING_PCM_8BIT -> "I8bit"
    C.ENCODING_PCM_16BIT -> "I16bit"
    C.ENCODING_PCM_24BIT -> "I24bit"
    C.ENCODING_PCM_32BIT -> "I32bit"
    C.ENCODING_PCM_FLOAT -> "F32bit"
    C.ENCODING_AC3 -> "AC3"
    C.ENCODING_E_AC3 -> "E-AC3"
    C.ENCODING_AC4 -> "AC4"
    C.ENCODING_DTS -> "DTS"
    C.ENCODING_DTS_HD -> "DTS-HD"
    C.ENCODING_DOLBY_TRUEHD -> "DOLBY"
    else -> "Unknown"
}

/**
 * tool methods
 */
fun playbackStateToString(playbackState: Int): String {
    return when (playbackState) {
        Player.STATE_IDLE -> "idle"
        Player.STATE_BUFFERING -> "buffering"
        Player.STATE_READY -> "ready"
        Player.STATE_ENDED -> "ended"
        else -> "undefined"
    }
}

val PlaybackParameters.debugString: String
    get() = "{speed=${this.speed},pitch=${this.pitch}}"


/* --- utility methods --- */

val BufferUsage.encodings: List<Int>
    get() = listOf(
        C.ENCODING_INVALID,
        C.ENCODING_PCM_8BIT,
        C.ENCODING_PCM_16BIT,
        C.ENCODING_PCM_24BIT,
        C.ENCODING_PCM_32BIT,
        C.ENCODING_PCM_FLOAT,
        C.ENCODING_AC3
    ).filter {
        // Candidates keep the order listed above, so a supported encoding missing from that list,
        // such as E-AC3, is never returned.
        supportsEncoding(it)
    }

/**
 * Encodings are the requested ones that are also supported, in requested order. A null request or
 * an empty intersection falls back to encodings. maxChannelCount ≤ 0 means no cap: with
 * channelCount 6, a max of 2 gives 2 and a max of 0 gives 6.
 */
fun BufferUsage.with(supportEncodings: IntArray?, maxChannelCount: Int): BufferUsage {
    val encodings = when (supportEncodings) {
        null -> this.encodings
        else -> supportEncodings.filter {
            supportsEncoding(it)
        }.takeIf {
            it.isNotEmpty()
        } ?: this.encodings
    }

    val channelCount = when {
        maxChannelCount > 0 -> minOf(this.maxChannelCount, maxChannelCount)
        else -> this.maxChannelCount
    }

    return BufferUsage(
        encodings.toIntArray(),
        channelCount
    )
}

fun Player.currentPositionInAllPeriods(seekableRanges: List<LongRange>): Long {
    // The window's seekable range start is its offset on the all-period axis: with ranges
    // [0..9999, 10000..19999], window 1 at 2500 ms gives 12500. A window without an entry gets
    // offset 0.
    return currentPosition + (seekableRanges.getOrNull(currentWindowIndex)?.start ?: 0L)
}
fun Player.currentSeekableRangeInAllPeriods(seekableRanges: List<LongRange>): LongRange {
    return currentTimeline.seekableRangeInAllPeriods(seekableRanges, currentWindowIndex)
}

/**
 * durationUs is microseconds
 */
fun Timeline.periodRangesInAllPeriods(): Sequence<LongRange> {
    // prev starts as the empty 0..-1, so the first period begins at 0; since prev carries over
    // between elements, ranges hold only when the sequence is walked in order from the start. For
    // durations of 10 s and 5 s this gives 0..9999 and 10000..14999.
    var prev = LongRange(0, -1)
    return periods.map {
        val range = rangeFromPositionAndDuration(prev.endInclusive.inc(), C.usToMs(it.durationUs))
        prev = range
        range
    }
}

/**
 * @return the seekable range of the window at windowIndex, joined with the directly adjacent ranges of the
 * neighbouring windows
 */
fun Timeline.seekableRangeInAllPeriods(seekableRanges: List<LongRange>, windowIndex: Int): LongRange {
    val seekableRangesSize = seekableRanges.size
    // A window index past the end of the list yields the empty range 0..-1.
    if (seekableRangesSize <= windowIndex) return LongRange(0, -1)

    val currentRange = seekableRanges[windowIndex]
    if (currentRange.isEmpty()) return currentRange

    var shiftStart = currentRange.start
    // shiftEnd is exclusive, so adjacency is a direct comparison with the next range's start.
    var shiftEnd = currentRange.endInclusive.inc()

    // With repeat off and shuffle disabled, the walk follows plain window order and ends with
    // C.INDEX_UNSET at the first window, never wrapping.
    var index = getPreviousWindowIndex(windowIndex, Player.REPEAT_MODE_OFF, false)
    while (index != C.INDEX_UNSET) {
        val prev = seekableRanges[index]

        // A previous range joins only if it is non-empty and ends just before shiftStart: with
        // current 10000..19999, 0..9999 extends the start to 0, while 0..8999 stops the walk.
        if (prev.isEmpty() || shiftStart != prev.endInclusive.inc()) {
            break
        } else {
            shiftStart = prev.start
        }

        index = getPreviousWindowIndex(index, Player.REPEAT_MODE_OFF, false)
    }

    index = getNextWindowIndex(windowIndex, Player.REPEAT_MODE_OFF, false)
    while (index != C.INDEX_UNSET && index < seekableRangesSize) {
        val next = seekableRanges[index]

        if (next.isEmpty() || shiftEnd != next.start) {
            break
        } else {
            shiftEnd = next.endInclusive.inc()
        }

        index = getNextWindowIndex(index, Player.REPEAT_MODE_OFF, false)
    }

    // Converts the exclusive end back to inclusive; three touching ranges of 10 s each give
    // 0..29999.
    return LongRange(shiftStart.toLong(), shiftEnd.dec())
}

inline fun Player.seekToInAllPeriods(positionMs: Long) {
    var currentRange = LongRange(0, -1)
    // Rebuilds the same back-to-back layout as periodRangesInAllPeriods. The lambda mutates
    // currentRange, so after a match it still holds the target's range. If no period contains
    // positionMs, nothing is seeked.
    val target = currentTimeline.periods.firstOrNull {
        val prevRange = currentRange
        currentRange = rangeFromPositionAndDuration(prevRange.endInclusive.inc(), C.usToMs(it.durationUs))
        currentRange.contains(positionMs)
    } ?: return

    // With periods of 10 s and 5 s in separate windows, 12000 ms falls in 10000..14999, and window
    // 1 is sought to 0 + 12000 - 10000 = 2000.
    val seekToInWindow = target.positionInWindowMs + positionMs - currentRange.start
    seekTo(target.windowIndex, seekToInWindow)
}

/**
 * @param duration is C.TIME_UNSET or positive. a negative duration gives the range that ends right before position.
 */
fun rangeFromPositionAndDuration(position: Long, duration: Long): LongRange {
    // Examples: (1000, 500) gives 1000..1499; (1000, 0) gives the empty 1000..999; (1000, -500)
    // gives 500..999. An unknown position gives the empty 0..-1, and an unknown duration runs to
    // Long.MAX_VALUE - 1, so callers' endInclusive.inc() does not wrap.
    return when {
        position == C.TIME_UNSET -> LongRange(0, -1)
        duration == C.TIME_UNSET -> LongRange(position, Long.MAX_VALUE.dec())
        duration >= 0 -> LongRange(position, position + duration - 1)
        else -> LongRange(position + duration, position - 1)
    }
}
