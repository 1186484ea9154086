/*
 * Describes a PCM stream by sample rate, channel count and sample encoding, and converts between
 * seconds, sub-second units, frames and bytes. Byte sizes always go through whole frames
 * (channelCount times bytes per sample), and time conversions divide by the sample rate, returning
 * 0 when it is not positive.
 */
package jp.co.obvovan.rex.utility

import kotlin.math.ceil

data class PcmFormat(
    val sampleRate: Int = 1,
    val channelCount: Int = 1,
    val encoding: Encoding = Encoding.Pcm16i,
) {
    /**
     * Bytes per single sample; both 32-bit integer and 32-bit float take 4.
     */
    enum class Encoding(val bytePerSample: Int) {
        Pcm8i(1), Pcm16i(2), Pcm24i(3), Pcm32i(4), Pcm32f(4);
    }

    val bytePerFrame get() = channelCount * encoding.bytePerSample
    val bytePerSample get() = encoding.bytePerSample

    fun secondsToFrames(sec: Double): Long {
        // Rounds up, so any fraction of a frame counts as a whole one: at 44100 Hz, 0.5 s gives
        // 22050 frames and 0.00001 s gives 1.
        return ceil(sec * sampleRate).toLong()
    }

    fun secondsToFrames(sec: Long): Long {
        return sec * sampleRate
    }

    fun secondsToBytes(sec: Double): Long {
        return secondsToFrames(sec) * bytePerFrame
    }

    fun secondsToBytes(sec: Long): Long {
        return secondsToFrames(sec) * bytePerFrame
    }

    fun framesToSeconds(frames: Long): Double {
        return if (sampleRate > 0) frames / sampleRate.toDouble() else 0.0
    }

    fun framesToMilliseconds(frames: Long): Long {
        // Multiplies before dividing in Long arithmetic and truncates; e.g. 100 frames at 44100 Hz
        // gives 100000 / 44100 = 2 ms.
        return if (sampleRate > 0) frames * MS / sampleRate else 0
    }

    fun framesToMicroseconds(frames: Long): Long {
        return if (sampleRate > 0) frames * US / sampleRate else 0
    }

    fun framesToNanoseconds(frames: Long): Long {
        return if (sampleRate > 0) frames * NS / sampleRate else 0
    }

    fun framesToBytes(frames: Long): Long {
        return frames * bytePerFrame
    }

    fun bytesToFrames(bytes: Long): Long {
        // Drops partial frames; e.g. 16-bit stereo has 4 bytes per frame, so 10 bytes give 2
        // frames.
        return if (bytePerFrame > 0) bytes / bytePerFrame else 0
    }

    fun bytesToFrames(bytes: Int): Long = bytesToFrames(bytes.toLong())

    fun bytesToSeconds(bytes: Long): Double {
        return framesToSeconds(bytesToFrames(bytes))
    }

    fun bytesToMilliseconds(bytes: Long): Long {
        return framesToMilliseconds(bytesToFrames(bytes))
    }

    fun bytesToMicroseconds(bytes: Long): Long {
        return framesToMicroseconds(bytesToFrames(bytes))
    }

    fun bytesToNanoseconds(bytes: Long): Long {
        return framesToNanoseconds(bytesToFrames(bytes))
    }

    fun millisecondsToFrames(msec: Long): Long {
        // Truncates toward zero; e.g. 10 ms at 44100 Hz gives 441 frames, and 1 ms at 8000 Hz
        // gives 8.
        return msec * sampleRate / MS
    }

    fun millisecondsToBytes(msec: Long): Long {
        return millisecondsToFrames(msec) * bytePerFrame
    }

    fun microsecondsToFrames(usec: Long): Long {
        return usec * sampleRate / US
    }

    fun microsecondsToBytes(usec: Long): Long {
        return microsecondsToFrames(usec) * bytePerFrame
    }

    fun nanosecondsToFrames(nsec: Long): Long {
        return nsec * sampleRate / NS
    }

    fun nanosecondsToBytes(nsec: Long): Long {
        return nanosecondsToFrames(nsec) * bytePerFrame
    }

    override fun toString(): String {
        return "{${encoding},${sampleRate}Hz,${channelCount}ch}"
    }

    companion object {
        private const val US = 1000000L
        private const val NS = 1000000000L
        private const val MS = 1000L
    }
}
