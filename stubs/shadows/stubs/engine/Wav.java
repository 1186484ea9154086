/*
 * Part of the stand-ins for the maker's native libraries (stubs/shadows/stubs/engine): reads a PCM
 * WAV (16-bit, any rate and channel count) as its length or as mono samples at a wanted rate.
 */
package stubs.engine;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

final class Wav {
    final int rate;
    final int channels;
    final short[] samples;

    private Wav(int rate, int channels, short[] samples) {
        this.rate = rate;
        this.channels = channels;
        this.samples = samples;
    }

    /** Null unless the bytes are a RIFF WAVE with a 16-bit PCM format chunk and a data chunk. */
    static Wav read(byte[] bytes) {
        ByteBuffer b = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        if (bytes.length < 12 || b.getInt(0) != 0x46464952 || b.getInt(8) != 0x45564157) {
            return null;
        }
        int rate = 0, channels = 0, bits = 0;
        for (int at = 12; at + 8 <= bytes.length; ) {
            int id = b.getInt(at), size = b.getInt(at + 4);
            if (id == 0x20746d66) {
                channels = b.getShort(at + 10);
                rate = b.getInt(at + 12);
                bits = b.getShort(at + 22);
            } else if (id == 0x61746164 && bits == 16 && channels > 0) {
                int count = Math.min(size, bytes.length - at - 8) / 2;
                short[] samples = new short[count];
                b.position(at + 8);
                b.asShortBuffer().get(samples);
                return new Wav(rate, channels, samples);
            }
            at += 8 + size + (size & 1);
        }
        return null;
    }

    static double seconds(ByteBuffer wav) {
        Wav w = read(wav.array());
        return w == null ? 0 : w.samples.length / (double) w.channels / w.rate;
    }

    /** The first channel, resampled to rate by taking the nearest sample. */
    short[] mono(int rate) {
        int frames = samples.length / channels;
        short[] out = new short[(int) ((long) frames * rate / this.rate)];
        for (int i = 0; i < out.length; i++) {
            out[i] = samples[(int) ((long) i * this.rate / rate) * channels];
        }
        return out;
    }
}
