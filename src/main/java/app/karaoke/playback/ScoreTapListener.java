/*
 * Touch listener whose branch is chosen by the target index fixed at construction; each branch
 * reads a static field from one of the karaoke or score result classes.
 */
package app.karaoke.playback;

import android.view.MotionEvent;
import android.view.View;

import jp.co.renbezo.karaokejoysound.ui.karaoke.KaraokeActivity;
import jp.co.renbezo.karaokejoysound.ui.karaoke.ScoreResultActivity;

public final class ScoreTapListener implements View.OnTouchListener {
    public final int target;

    /**
     * Targets 0 and 1 take the KaraokeActivity branches, 2 the KaraokeFragment one, and 3 and 4
     * the ScoreResultActivity ones; any other value, negatives included, falls to the
     * ScoreResultFragment default.
     */
    public ScoreTapListener(int i) {
        this.target = i;
    }

    // Every variant consumes the touch event.
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (target) {
            case 0:
                int i = KaraokeActivity.CLASS_INIT;
                return true;
            case 1:
                int i2 = KaraokeActivity.CLASS_INIT;
                return true;
            case 2:
                int i3 = KaraokeFragment.ZERO;
                return true;
            case 3:
                int i4 = ScoreResultActivity.defaultCode;
                return true;
            case 4:
                int i5 = ScoreResultActivity.defaultCode;
                return true;
            default:
                int i6 = ScoreResultFragment.DEFAULT_STATE;
                return true;
        }
    }
}
