/*
 * Immutable holder for three values (a dialog's three actions), set once in the constructor and exposed as public
 * final fields.
 */
package app.playback;

public final class TripleActionHolder<A, B, C> {
    public final A first;
    public final B second;
    public final C third;

    public TripleActionHolder(A first, B second, C third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
