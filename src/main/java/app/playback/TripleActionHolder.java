/*
 * Immutable holder for three Function0 values, set once in the constructor and exposed as public
 * final fields.
 */
package app.playback;

import kotlin.jvm.functions.Function0;

public final class TripleActionHolder {
    public final Function0 first;
    public final Function0 second;
    public final Function0 third;

    public TripleActionHolder(Function0 first, Function0 second, Function0 third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
