/*
 * Holds interleaved float PCM samples (frame by frame, channels side by side) in one reusable
 * array and moves them between ByteBuffers and other buffers. The logical size is channelCount
 * times frameCount, which may be smaller than the array after reset, so every method bounds its
 * work by samples rather than by the array length.
 */
package jp.co.obvovan.rex.utility

import java.nio.ByteBuffer
import kotlin.math.min

class PcmBuffer(
    channelCount: Int = 1,
    frameCount: Int = 0,
) {
    var channelCount = channelCount
        private set
    var frameCount = frameCount
        private set
    /**
     * May be longer than samples after reset shrinks the buffer; the extra tail is never read or
     * written.
     */
    private var pcm = FloatArray(channelCount * frameCount)

    val samples get() = channelCount * frameCount
    val bytes get() = samples * Float.SIZE_BYTES

    fun apply(f: (Float) -> Float): PcmBuffer {
        for (i in 0 until samples) {
            pcm[i] = f(pcm[i])
        }
        return this
    }

    fun reset(channelCount: Int, frameCount: Int): PcmBuffer {
        val newSz = channelCount * frameCount
        // Reuses the array when it is big enough, zeroing only the used part; e.g. going from
        // 2x100 to 1x50 clears the first 50 entries and keeps the array.
        if (newSz > pcm.size) {
            pcm = FloatArray(newSz)
        } else {
            pcm.fill(0F, 0, newSz)
        }
        this.channelCount = channelCount
        this.frameCount = frameCount
        return this
    }

    /**
     * Copies frame by frame, as many channels as both buffers share; e.g. a mono source into a
     * stereo dst with dstChannelPos 1 fills dst indices 1, 3 and 5 for three frames.
     */
    fun combineTo(dst: PcmBuffer, dstChannelPos: Int = 0): PcmBuffer {
        val copySamples = min(this.channelCount, dst.channelCount)
        val copyFrames = min(this.frameCount, dst.frameCount)
        var srcPos = 0
        var dstPos = dstChannelPos
        for (i in 0 until copyFrames) {
            System.arraycopy(this.pcm, srcPos, dst.pcm, dstPos, copySamples)
            srcPos += this.channelCount
            dstPos += dst.channelCount
        }
        return this
    }

    /**
     * Writes the samples into data at its position, then moves the position past them, because the
     * float view does not move the parent buffer.
     */
    fun get(data: ByteBuffer): PcmBuffer {
        data.asFloatBuffer().put(pcm, 0, samples)
        data.position(data.position() + bytes)
        return this
    }

    /**
     * Adds samples onto dst using the same interleaved layout as combineTo, so overlapping sources
     * accumulate instead of overwriting.
     */
    fun mixTo(dst: PcmBuffer, dstChannelPos: Int = 0) {
        val copySamples = min(this.channelCount, dst.channelCount)
        val copyFrames = min(this.frameCount, dst.frameCount)
        var srcPos = 0
        var dstPos = dstChannelPos
        for (i in 0 until copyFrames) {
            for (s in 0 until copySamples) {
                dst.pcm[dstPos + s] += this.pcm[srcPos + s]
            }
            srcPos += this.channelCount
            dstPos += dst.channelCount
        }
    }

    /**
     * Fills the samples from data at its position, e.g. 2ch x 3 frames reads 6 floats (24 bytes)
     * and advances the position by 24.
     */
    fun put(data: ByteBuffer): PcmBuffer {
        data.asFloatBuffer().get(pcm, 0, samples)
        data.position(data.position() + bytes)
        return this
    }

    override fun toString(): String {
        return "PcmBuffer{${channelCount}ch,${frameCount}frame(buf:${pcm.size}samples,${bytes}B)}"
    }
}
