/*
 * Turns a Float posted by KaraokeFragment into seek bar changes. The constructor called fixes the
 * mode, and run reads only the fragment's binding and view model, so it must run where those views
 * may be touched.
 */
package app.karaoke.playback;

import androidx.appcompat.widget.AppCompatSeekBar;

import kotlin.jvm.internal.Intrinsics;

// Mode 0 applies the track length to the seek bar; any other mode moves the seek bar
// to the playback position while the user is not seeking.
public final class SeekBarTask implements Runnable {
    public final int mode;
    public final KaraokeFragment fragment;
    public final Float value;

    /**
     * Passing the fragment first and the value second selects mode 1. The other constructor
     * reverses the argument order to select mode 0.
     */
    public SeekBarTask(KaraokeFragment playerFragment, Float f) {
        this.mode = 1;
        this.fragment = playerFragment;
        this.value = f;
    }

    @Override
    public final void run() {
        int i = this.mode;
        Float f = this.value;
        KaraokeFragment playerFragment = this.fragment;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(playerFragment, "this$0");
                Intrinsics.checkNotNull(f);
                // A length of zero or below leaves max, secondary progress and time text
                // unchanged. A null value has already thrown in checkNotNull.
                if (f.floatValue() > 0.0f) {
                    int i2 = KaraokeFragment.ZERO;
                    ((AppCompatSeekBar) playerFragment.getBinding().seekBar).setMax((int) f.floatValue());
                    ((AppCompatSeekBar) playerFragment.getBinding().seekBar).setSecondaryProgress((int) f.floatValue());
                    // The time text is redrawn from the current progress against the new max. For
                    // example, a length of 215430.7 becomes max 215430.
                    KaraokeFragment.updateTimeText(playerFragment, ((AppCompatSeekBar) playerFragment.getBinding().seekBar).getProgress(), ((AppCompatSeekBar) playerFragment.getBinding().seekBar).getMax());
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(playerFragment, "this$0");
                int i3 = KaraokeFragment.ZERO;
                float max = ((AppCompatSeekBar) playerFragment.getBinding().seekBar).getMax();
                Intrinsics.checkNotNull(f);
                // Clamps the value into 0..max before truncating it, so with max 180000 a value of
                // 200000 becomes 180000 and -5 becomes 0.
                float progress = Math.max(Float.min(max, f.floatValue()), 0.0f);
                // areEqual against Boolean.FALSE means the update is skipped when isSeeking.d()
                // returns null as well as when it returns TRUE.
                if (Intrinsics.areEqual(playerFragment.getViewModel3().isSeeking().getValue(), Boolean.FALSE)) {
                    ((AppCompatSeekBar) playerFragment.getBinding().seekBar).setProgress((int) progress);
                }
                return;
        }
    }

    public SeekBarTask(Float f, KaraokeFragment playerFragment) {
        this.mode = 0;
        this.value = f;
        this.fragment = playerFragment;
    }
}
