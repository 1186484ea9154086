/*
 * Reacts to check changes of compound buttons on the song detail screen, choosing behaviour by an
 * action number. Actions 0 and 1 treat the stored target as the detail fragment, and any other
 * action treats it as a Chip. Action 1 keeps the scoring toggle and tempo consistent and posts
 * follow-up message tasks to the main thread.
 */
package app.search.actions;

import com.google.android.gms.internal.play_billing.f3_2;
import android.os.Handler;
import android.os.Looper;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatToggleButton;

import com.google.android.material.chip.Chip;

import jp.co.renbezo.karaokejoysound.ui.search.music.detail.SearchMusicDetailFragment;

import app.playback.AnalyticsEvents;
import app.playback.AnalyticsTracker;
import app.ranking.SongSetViewBinding;

import databinding.FragmentSearchMusicDetailBinding;

public final class DetailCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;
    /**
     * Typed Object because the default branch stores a Chip while the others store the fragment; a
     * mismatched action and target fails with a ClassCastException.
     */
    public final Object target;

    public DetailCheckedListener(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = this.action;
        Object obj = this.target;
        switch (i) {
            case 0:
                SearchMusicDetailFragment fragment = (SearchMusicDetailFragment) obj;
                if (fragment.binding != null) {
                    fragment.onGhostModeChanged(z);
                    return;
                }
                return;
            case 1:
                SearchMusicDetailFragment fragment2 = (SearchMusicDetailFragment) obj;
                FragmentSearchMusicDetailBinding songSetViewBinding = fragment2.binding;
                if (songSetViewBinding != null) {
                    if (z) {
                        AnalyticsTracker tracker = f3_2.w(fragment2.requireActivity());
                        if (tracker != null) {
                            tracker.logScreenView(AnalyticsEvents.singScoringmode, null);
                        }
                        // Turning scoring on resets any non-zero tempo to 0, refreshes the display
                        // and posts message task 3; with tempo already at 0, only the analytics
                        // event is logged.
                        if (fragment2.getViewModel().getSongSetTempo() != 0) {
                            fragment2.getViewModel().setSongSetTempo(0);
                            fragment2.updateTempoDisplay();
                            // Posting to the main looper runs the message after this callback
                            // returns rather than inside it.
                            new Handler(Looper.getMainLooper()).post(new SongSetMessageTask(fragment2, 3));
                            return;
                        }
                        return;
                    }
                    SongSetViewBinding resultDialogBinding = songSetViewBinding.getViewSongSet();
                    if (resultDialogBinding != null) {
                        // When this toggle is turned off while scoringToggle is still checked,
                        // scoringToggle is unchecked and message task 4 is posted.
                        AppCompatToggleButton scoringToggle = (AppCompatToggleButton) resultDialogBinding.getSongSetGhostModeToggleButton();
                        if (scoringToggle.isChecked()) {
                            scoringToggle.setChecked(false);
                            new Handler(Looper.getMainLooper()).post(new SongSetMessageTask(fragment2, 4));
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                // Forwards the event to the listener read from the Chip, if one is set.
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = ((Chip) obj).j;
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(compoundButton, z);
                    return;
                }
                return;
        }
    }
}
