/*
 * The fields are set once in the constructor and never change; null arguments are stored as given.
 */
package app.playback;

/**
 * Immutable two-slot container for action handlers.
 */
public final class PairActionHolder {

    public final dj.a_2 first;

    public final dj.a_2 second;

    public PairActionHolder(dj.a_2 first, dj.a_2 second) {
        this.first = first;
        this.second = second;
    }
}
