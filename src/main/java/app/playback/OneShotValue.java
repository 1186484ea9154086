/*
 * Wraps a value so that the first take() hands it out and every later call gets null, with the
 * consumed flag recording which case applies.
 */
package app.playback;

/**
 * A wrapper that allows a value to be retrieved exactly once.
 *
 * <p>Once the value has been accessed, subsequent calls to {@link #take()}
 * return null, enforcing single-use semantics.
 */
public final class OneShotValue<T> {

    public final T value;
    /**
     * Starts false and is only ever set to true, never reset, so a value cannot be taken twice.
     */
    public boolean consumed;

    /**
     * Creates a new instance holding the given one-shot value.
     *
     * @param value the value that may be consumed at most once
     */
    public OneShotValue(T value) {
        this.value = value;
    }

    /**
     * Returns the held value if it has not been consumed before, or null on
     * subsequent calls.
     */
    public final T take() {
        T oneShotValue;
        if (this.consumed) {
            oneShotValue = null;
        } else {
            // The flag is set even when value is null, so a null value still counts as taken and
            // callers cannot tell the two null results apart.
            this.consumed = true;
            oneShotValue = this.value;
        }
        return oneShotValue;
    }
}
