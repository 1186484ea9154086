/*
 * In-place helpers for NIO buffers and primitive arrays used as sample data.
 */
package jp.co.obvovan.rex.utility

import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.nio.IntBuffer
import java.nio.ShortBuffer

/**
 * Scales the given range in place and returns the same array.
 */
fun FloatArray.multiply(value: Double, offset: Int = 0, length: Int = size): FloatArray {
    for (i in offset until (offset + length)) {
        this[i] = (this[i] * value).toFloat()
    }
    return this
}

fun ShortArray.multiply(value: Double, offset: Int = 0, length: Int = size): ShortArray {
    for (i in offset until (offset + length)) {
        // Fractions are truncated toward zero before narrowing, e.g. 3 times 0.5 gives 1.
        this[i] = (this[i] * value).toInt().toShort()
    }
    return this
}

/**
 * Space left between the limit and the end of the buffer.
 */
val Buffer.remainCapacity get() = (capacity() - limit())

/**
 * Copies this buffer's remaining bytes into `buffer` when it is a different, direct buffer with
 * enough capacity, and otherwise into a newly allocated direct buffer. The result is in native
 * order with position 0 and limit equal to the copied count. Reading it fully moves this buffer's
 * position to its limit.
 */
fun ByteBuffer.cloneNativeBufferWith(buffer: ByteBuffer): ByteBuffer {
    val rem = remaining()
    return (if (this === buffer || !buffer.isDirect || buffer.capacity() < rem) {
        ByteBuffer.allocateDirect(rem)
    } else {
        buffer
    }).order(ByteOrder.nativeOrder()).let {
        it.clear()
        it.put(this).flip()
        it
    }
}

/**
 * Moves the unread bytes to the start and leaves them ready to read. For example, pos=3 and lim=10
 * becomes pos=0 and lim=7. Unlike compact, the buffer ends up flipped for reading rather than left
 * open for writing.
 */
fun ByteBuffer.shift(): ByteBuffer {
    if (position() > 0) {
        val slice = slice()
        clear()
        put(slice)
        flip()
    }
    return this
}

fun FloatBuffer.shift(): FloatBuffer {
    if (position() > 0) {
        val slice = slice()
        clear()
        put(slice)
        flip()
    }
    return this

}

fun IntBuffer.shift(): IntBuffer {
    if (position() > 0) {
        val slice = slice()
        clear()
        put(slice)
        flip()
    }
    return this
}

fun ShortBuffer.shift(): ShortBuffer {
    if (position() > 0) {
        val slice = slice()
        clear()
        put(slice)
        flip()
    }
    return this
}

val Buffer.debugString: String
    get() = "{pos=${position()},lim=${limit()},cap=${capacity()},rem=${remaining()}" +
            ",direct=$isDirect,hasArray=${hasArray()}}"

/**
 * A single shared zero-capacity direct buffer.
 */
val EMPTY_BYTE_BUFFER: ByteBuffer = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder())
