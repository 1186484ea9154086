/*
 * Wraps one ScoreViewModel, fixed at construction; it has no behaviour.
 */
package app.karaoke.playback;

public final class StateHolder {

    public final ScoreViewModel state;

    public StateHolder(ScoreViewModel scoreViewModel) {
        this.state = scoreViewModel;
    }
}
