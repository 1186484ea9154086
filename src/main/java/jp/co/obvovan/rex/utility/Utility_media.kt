/*
 * Converts between byte counts, frame counts and time units for PCM audio described by an
 * AudioFormat, and builds debug strings for AudioFormat, AudioTrack and AudioTimestamp. Every byte
 * conversion passes through frames, where a frame holds one sample per channel. That makes
 * bytePerFrame, the channel count times the encoding's sample size, the shared factor. Integer
 * conversions truncate toward zero, except the Double secondsToFrames, which rounds up. The
 * AudioTimestamp helpers extrapolate a position linearly from one timestamp at a given sample
 * rate, and advance changes the receiver in place.
 */
package jp.co.obvovan.rex.utility

import android.media.AudioFormat
import android.media.AudioTimestamp
import android.media.AudioTrack

import kotlin.math.ceil

/**
 * Unknown encodings count as 1 byte per sample, so a frame size is never zero for a positive
 * channel count.
 */
fun encodingToBytePerSample(encoding: Int): Int = when (encoding) {
    AudioFormat.ENCODING_PCM_8BIT -> 1
    AudioFormat.ENCODING_PCM_16BIT -> 2
    AudioFormat.ENCODING_PCM_FLOAT -> 4
    else -> 1
}

val AudioFormat.bytePerSample: Int
    get() = encodingToBytePerSample(encoding)

/**
 * Stereo 16-bit gives 2 × 2 = 4 bytes per frame.
 */
val AudioFormat.bytePerFrame: Int
    get() = channelCount * bytePerSample

/**
 * A partial trailing frame is dropped: 10 bytes at 4 bytes per frame gives 2 frames.
 */
fun AudioFormat.bytesToFrames(bytes: Long): Long = bytes / bytePerFrame

fun AudioFormat.framesToBytes(frames: Long): Long = frames * bytePerFrame

fun AudioFormat.framesToBytes(frames: Int): Long = framesToBytes(frames.toLong())

/**
 * Multiplies before dividing to keep sub-second precision; 44100 frames at 44100 Hz gives
 * 1_000_000_000 ns, and 1 frame gives 22675 ns.
 */
fun AudioFormat.framesToNanoseconds(frames: Long): Long = (frames * 1_000_000_000L) / sampleRate

fun AudioFormat.framesToMicroseconds(frames: Long): Long = (frames * 1_000_000L) / sampleRate

fun AudioFormat.framesToMilliseconds(frames: Long): Long = (frames * 1_000L) / sampleRate

fun AudioFormat.framesToMilliseconds(frames: Int): Long = framesToMilliseconds(frames.toLong())

fun AudioFormat.framesToSeconds(frames: Long): Double = frames.toDouble() / sampleRate.toDouble()

/**
 * Goes through whole frames, so bytes of a partial frame add no time.
 */
fun AudioFormat.bytesToNanoseconds(bytes: Long): Long = framesToNanoseconds(bytesToFrames(bytes))

fun AudioFormat.bytesToMicroseconds(bytes: Long): Long = framesToMicroseconds(bytesToFrames(bytes))

fun AudioFormat.bytesToMilliseconds(bytes: Long): Long = framesToMilliseconds(bytesToFrames(bytes))

fun AudioFormat.bytesToMilliseconds(bytes: Int): Long = bytesToMilliseconds(bytes.toLong())

fun AudioFormat.bytesToSeconds(bytes: Long): Double = framesToSeconds(bytesToFrames(bytes))

/**
 * Rounds up so a fractional duration still covers its last frame: 0.5001 s at 44100 Hz is 22054.41
 * frames, giving 22055.
 */
fun AudioFormat.secondsToFrames(sec: Double): Long = ceil(sec * sampleRate).toLong()

fun AudioFormat.secondsToFrames(sec: Long): Long = sec * sampleRate

fun AudioFormat.secondsToBytes(sec: Double): Long = secondsToFrames(sec) * bytePerFrame

fun AudioFormat.secondsToBytes(sec: Long): Long = secondsToFrames(sec) * bytePerFrame

/**
 * Truncates: 10 ms at 44100 Hz gives 441 frames, and 1 ms gives 44 rather than 44.1.
 */
fun AudioFormat.millisecondsToFrames(ms: Long): Long = (ms * sampleRate) / 1000L

fun AudioFormat.millisecondsToBytes(ms: Long): Long =
    millisecondsToFrames(ms) * bytePerFrame

fun AudioFormat.microsecondsToFrames(us: Long): Long =
    (us * sampleRate) / 1_000_000L

fun AudioFormat.microsecondsToBytes(us: Long): Long =
    microsecondsToFrames(us) * bytePerFrame

fun AudioFormat.nanosecondsToFrames(ns: Long): Long =
    (ns * sampleRate) / 1_000_000_000L

fun AudioFormat.nanosecondsToBytes(ns: Long): Long =
    nanosecondsToFrames(ns) * bytePerFrame

val AudioFormat.minBufferSize: Int
    get() = AudioTrack.getMinBufferSize(sampleRate, channelMaskFromChannelCount(channelCount), encoding)

val AudioFormat.debugString: String
    get() = "{enc=${encoding},${sampleRate}Hz,${channelCount}ch}"

private fun audioTrackStateToString(state: Int): String = when (state) {
    AudioTrack.STATE_UNINITIALIZED -> "uninitialized"
    AudioTrack.STATE_INITIALIZED -> "initialized"
    AudioTrack.STATE_NO_STATIC_DATA -> "no static data"
    else -> "AudioTrack state:unknown"
}

private fun audioTrackPlayStateToString(state: Int): String = when (state) {
    AudioTrack.PLAYSTATE_STOPPED -> "stopped"
    AudioTrack.PLAYSTATE_PAUSED -> "paused"
    AudioTrack.PLAYSTATE_PLAYING -> "playing"
    else -> "AudioTrack playState:unknown"
}

/**
 * Combines the track's state, play state and format with its session id, buffer size and capacity
 * in frames, and underrun count.
 */
val AudioTrack.debugString: String
    get() = "${this}{${audioTrackStateToString(state)},${
        audioTrackPlayStateToString(playState)
    },${format.debugString},session#${audioSessionId},buf:${bufferSizeInFrames}f/${bufferCapacityInFrames}f,underrun=${underrunCount}}"

/**
 * Picks a standard output mask for 1 to 8 channels; 3, 5 and 7 add one centre channel to the mask
 * for one fewer, and any other count falls back to CHANNEL_OUT_DEFAULT.
 */
fun channelMaskFromChannelCount(count: Int): Int = when (count) {
    1 -> AudioFormat.CHANNEL_OUT_MONO
    2 -> AudioFormat.CHANNEL_OUT_STEREO
    3 -> AudioFormat.CHANNEL_OUT_STEREO or AudioFormat.CHANNEL_OUT_FRONT_CENTER
    4 -> AudioFormat.CHANNEL_OUT_QUAD
    5 -> AudioFormat.CHANNEL_OUT_QUAD or AudioFormat.CHANNEL_OUT_FRONT_CENTER
    6 -> AudioFormat.CHANNEL_OUT_5POINT1
    7 -> AudioFormat.CHANNEL_OUT_5POINT1 or AudioFormat.CHANNEL_OUT_BACK_CENTER
    8 -> AudioFormat.CHANNEL_OUT_7POINT1_SURROUND
    else -> AudioFormat.CHANNEL_OUT_DEFAULT
}

/**
 * Returns the receiver so calls can chain, as clone does on a fresh instance.
 */
fun AudioTimestamp.set(framePosition: Long, nanoTime: Long): AudioTimestamp {
    this.framePosition = framePosition
    this.nanoTime = nanoTime
    return this
}

fun AudioTimestamp.clone(): AudioTimestamp = AudioTimestamp().set(framePosition, nanoTime)

/* 指定フレーム位置に達する時刻を予測。 */
@Suppress("unused")
fun AudioTimestamp.nanoTimeAt(nowFramePos: Long, sampleRate: Long): Long =
    nanoTime + (((nowFramePos - framePosition) * 1_000_000_000L) / sampleRate)

/* フレームポジションを足し算で予測。 */
fun AudioTimestamp.framePositionAt(nowTimeNs: Long, sampleRate: Long): Long =
    framePosition + (((nowTimeNs - nanoTime) * sampleRate) / 1_000_000_000L)

/* nanoTimeが有効なときだけ、このタイムスタンプを指定時刻まで進める。 */
fun AudioTimestamp.advance(nowTimeNs: Long, sampleRate: Long): AudioTimestamp {
    // A nanoTime of zero or less is taken as no valid reading and leaves the timestamp unchanged;
    // otherwise 0.5 s of elapsed time at 48000 Hz adds 24000 frames.
    if (nanoTime > 0) {
        framePosition = framePositionAt(nowTimeNs, sampleRate)
        nanoTime = nowTimeNs
    }
    return this
}

val AudioTimestamp.debugString: String
    get() = "{${framePosition}samples,${nanoTime}ns}"
