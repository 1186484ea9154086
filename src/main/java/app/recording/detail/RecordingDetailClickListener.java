/*
 * Routes a click on the recording detail screen to one of three actions, chosen by the integer
 * given at construction. Those actions are navigating up, opening the song detail for the current
 * song, or showing the progress indicator and reloading data. One class serves several views, so
 * each view gets its own instance with a different action code. All work is done on the fragment
 * the instance holds.
 */
package app.recording.detail;

import android.view.View;

import app.nav.ActionMypageToSearchMusicDetail;
import ui.delayedvisibility.ProgressIndicator;

import jp.co.renbezo.karaokejoysound.ui.data.Song;
import jp.co.renbezo.karaokejoysound.ui.mypage.pager.recording.detail.RecordingDetailFragment;

import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.fragment.NavHostFragment;

public final class RecordingDetailClickListener implements View.OnClickListener {
    public final int action;
    public final RecordingDetailFragment fragment;

    public RecordingDetailClickListener(RecordingDetailFragment recordingDetailFragment, int i) {
        this.action = i;
        this.fragment = recordingDetailFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        RecordingDetailFragment recordingDetailFragment = this.fragment;
        // Action 0 goes back, 1 opens the song detail, and any other value, such as 2, reloads.
        switch (i) {
            case 0:
                int i2 = RecordingDetailFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(recordingDetailFragment, "this$0");
                NavHostFragment.findNavController(recordingDetailFragment).navigateUp();
                return;
            case 1:
                int i3 = RecordingDetailFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(recordingDetailFragment, "this$0");
                Song song = recordingDetailFragment.getViewModel().getSong();
                // Navigation happens only when both the saved song and its selSongNo are non-null;
                // otherwise the click does nothing.
                if (song != null) {
                    String str = song.getSelSongNo();
                    if (str != null) {
                        NavHostFragment.findNavController(recordingDetailFragment).navigate(new ActionMypageToSearchMusicDetail(str, null));
                        return;
                    }
                    return;
                }
                return;
            default:
                int i4 = RecordingDetailFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(recordingDetailFragment, "this$0");
                // If progress is still null, the click throws instead of reloading, so this action
                // must not fire before the fragment assigns that field.
                ProgressIndicator progressIndicator = recordingDetailFragment.progress;
                if (progressIndicator != null) {
                    progressIndicator.setShown(true);
                    recordingDetailFragment.loadData();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("progress");
                    throw null;
                }
        }
    }
}
