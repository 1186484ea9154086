/*
 * Immutable holder for three dj.a_2 values, set once in the constructor and exposed as public
 * final fields.
 */
package app.playback;

public final class TripleActionHolder {
    public final dj.a_2 first;
    public final dj.a_2 second;
    public final dj.a_2 third;

    public TripleActionHolder(dj.a_2 first, dj.a_2 second, dj.a_2 third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
