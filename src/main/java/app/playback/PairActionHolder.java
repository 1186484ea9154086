/*
 * The fields are set once in the constructor and never change; null arguments are stored as given.
 */
package app.playback;

import kotlin.jvm.functions.Function0;

/**
 * Immutable two-slot container for action handlers.
 */
public final class PairActionHolder {

    public final Function0 first;

    public final Function0 second;

    public PairActionHolder(Function0 first, Function0 second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Runs the second action, the dialog's go-ahead: the callers of the free-limit dialog hand it
     * their plan-screen action second (DetailFragmentCallback 4, PlaylistSongFragmentActions 4).
     */
    public void onProceed() {
        second.invoke();
    }

    /** Runs the first action, the dialog's close. */
    public void onClose() {
        first.invoke();
    }
}
