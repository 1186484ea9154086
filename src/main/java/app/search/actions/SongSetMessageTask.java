/*
 * Runs one UI reaction on the search music detail fragment, chosen by a fixed message type. Types
 * 0 to 4 show a Snackbar message on the song-set view's root. Types 5 and 6 disable or re-enable
 * the toggle item in the result binding. Any other type opens the purchase screen. The
 * binding-based cases check for null first, so a task that runs after the view is gone does
 * nothing.
 */
package app.search.actions;

import android.view.View;

import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.fragment.FragmentKt;

import com.google.android.material.snackbar.Snackbar;

import app.ranking.SongSetViewBinding;

import databinding.FragmentSearchMusicDetailBinding;

import jp.co.renbezo.karaokejoysound.ui.search.music.detail.SearchMusicDetailFragment;
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper;
import jp.co.renbezo.karaokeplus.R;

public final class SongSetMessageTask implements Runnable {
    public final SearchMusicDetailFragment fragment;
    /**
     * 0 ghost set, 1 ghost score on, 2 ghost none, 3 tempo reset, 4 ghost score off, 5 disable
     * toggle item, 6 enable toggle item. Anything else, including negatives, navigates to
     * purchase.
     */
    public final int messageType;

    public SongSetMessageTask(SearchMusicDetailFragment searchMusicDetailFragment, int type) {
        this.messageType = type;
        this.fragment = searchMusicDetailFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        View view;
        switch (this.messageType) {
            case 0:
                int defaultFlag = SearchMusicDetailFragment.DEFAULT_FLAG;
                FragmentSearchMusicDetailBinding binding = this.fragment.binding;
                // Skips the message when the binding or its root is null, as happens after the
                // view has been torn down.
                if (!(binding == null || (view = binding.getRoot()) == null)) {
                    // Duration 0 is Snackbar.LENGTH_LONG, not the short duration.
                    Snackbar.make(view, this.fragment.getString(R.string.song_set_ghost_set_message), 0).show();
                    return;
                }
                return;
            case 1:
                int defaultFlag2 = SearchMusicDetailFragment.DEFAULT_FLAG;
                FragmentSearchMusicDetailBinding binding2 = this.fragment.binding;
                if (!(binding2 == null || (view = binding2.getRoot()) == null)) {
                    Snackbar.make(view, this.fragment.getString(R.string.song_set_ghost_score_on_message), 0).show();
                    return;
                }
                return;
            case 2:
                int defaultFlag3 = SearchMusicDetailFragment.DEFAULT_FLAG;
                FragmentSearchMusicDetailBinding binding3 = this.fragment.binding;
                if (!(binding3 == null || (view = binding3.getRoot()) == null)) {
                    Snackbar.make(view, this.fragment.getString(R.string.song_set_ghost_none_message), 0).show();
                    return;
                }
                return;
            case 3:
                int defaultFlag4 = SearchMusicDetailFragment.DEFAULT_FLAG;
                FragmentSearchMusicDetailBinding binding4 = this.fragment.binding;
                if (!(binding4 == null || (view = binding4.getRoot()) == null)) {
                    Snackbar.make(view, this.fragment.getString(R.string.song_set_tempo_reset_message), 0).show();
                    return;
                }
                return;
            case 4:
                int defaultFlag5 = SearchMusicDetailFragment.DEFAULT_FLAG;
                FragmentSearchMusicDetailBinding binding5 = this.fragment.binding;
                if (!(binding5 == null || (view = binding5.getRoot()) == null)) {
                    Snackbar.make(view, this.fragment.getString(R.string.song_set_ghost_score_off_message), 0).show();
                    return;
                }
                return;
            case 5:
                FragmentSearchMusicDetailBinding binding6 = this.fragment.binding;
                if (binding6 != null) {
                    // A null result binding leaves everything unchanged.
                    SongSetViewBinding resultDialogBinding = binding6.getViewSongSet();
                    if (resultDialogBinding != null) {
                        ConstraintLayout constraintLayout = (ConstraintLayout) resultDialogBinding.getSongSetGhostMode();
                        constraintLayout.setBackgroundResource(R.drawable.bg_song_set_item_disabled);
                        AppCompatToggleButton appCompatToggleButton = (AppCompatToggleButton) resultDialogBinding.getSongSetGhostModeToggleButton();
                        // Disabling the toggle, making it non-clickable and non-focusable, and
                        // then unchecking it keeps it off while the item shows the disabled
                        // background.
                        appCompatToggleButton.setEnabled(false);
                        appCompatToggleButton.setClickable(false);
                        appCompatToggleButton.setFocusable(false);
                        appCompatToggleButton.setChecked(false);
                    }
                    return;
                }
                return;
            case 6:
                FragmentSearchMusicDetailBinding binding7 = this.fragment.binding;
                if (binding7 != null) {
                    SongSetViewBinding resultDialogBinding2 = binding7.getViewSongSet();
                    if (resultDialogBinding2 != null) {
                        ConstraintLayout constraintLayout2 = (ConstraintLayout) resultDialogBinding2.getSongSetGhostMode();
                        // Re-enabling restores interaction but leaves the checked state as it is,
                        // so a toggle cleared by type 5 stays unchecked here.
                        constraintLayout2.setBackgroundResource(R.drawable.bg_song_set_item);
                        AppCompatToggleButton appCompatToggleButton2 = (AppCompatToggleButton) resultDialogBinding2.getSongSetGhostModeToggleButton();
                        appCompatToggleButton2.setEnabled(true);
                        appCompatToggleButton2.setClickable(true);
                        appCompatToggleButton2.setFocusable(true);
                    }
                    return;
                }
                return;
            default:
                // Needs no binding, but findNavController throws IllegalStateException if the
                // fragment is not inside a navigation host. AD_LIMIT_OVER_DIALOG is passed as the
                // purchase transition.
                FragmentKt.findNavController(this.fragment).navigate(PurchaseTransitions.createTransition(AnalyticsHelper.PurchaseTransition.AD_LIMIT_OVER_DIALOG));
                return;
        }
    }
}
