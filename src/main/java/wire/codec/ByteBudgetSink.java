/*
 * Wraps an okio Buffer and keeps two running counts: bytes appended so far and bytes left of the
 * budget given at construction.
 */
package wire.codec;

import okio.Buffer;

public final class ByteBudgetSink {
    public final Buffer sink;
    public int remaining;
    public int written;

    public ByteBudgetSink(Buffer sink, int remaining) {
        this.sink = sink;
        this.remaining = remaining;
    }

    /**
     * Appends the given range of the byte array to the buffer and updates the remaining and written
     * counts accordingly.
     */
    public final void write(byte[] part, int start, int length) {
        // Nothing here compares length with remaining, so callers must check the budget
        // themselves; remaining can fall below zero.
        sink.write(part, start, length);
        remaining -= length;
        written += length;
    }
}
