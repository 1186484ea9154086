/*
 * Pairs an int key with any value and marks the pair as a ResultTag; it defines no equality or
 * hashing of its own.
 */
package app.karaoke.playback;

import app.playback.ResultTag;

public final class KeyedValue implements ResultTag {
    public final int key;
    public final Object value;

    public KeyedValue(int key, Object value) {
        this.key = key;
        this.value = value;
    }
}
