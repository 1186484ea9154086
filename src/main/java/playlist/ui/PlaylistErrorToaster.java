/*
 * Shows a short toast, duration 0 being Toast.LENGTH_SHORT, with the playlist info update error
 * text for an edit fragment; both action values run the same code.
 */
package playlist.ui;

import kotlin.jvm.internal.Intrinsics;
import android.widget.Toast;
import jp.co.renbezo.karaokejoysound.ui.playlist.PlaylistEditFragment;
import jp.co.renbezo.karaokeplus.R;

public final class PlaylistErrorToaster implements Runnable {
    public final PlaylistEditFragment fragment;
    public final int action;

    public PlaylistErrorToaster(PlaylistEditFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        int i = this.action;
        PlaylistEditFragment fragment = this.fragment;
        switch(i){
            case 0:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // isAdded is checked first because requireContext throws when the fragment is not
                // attached, so a late run does nothing.
                if (fragment.isAdded()) {
                    Toast.makeText(fragment.requireContext(), fragment.getString(R.string.playlist_error_update_playlist_info), 0).show();
                    break;
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (fragment.isAdded()) {
                    Toast.makeText(fragment.requireContext(), fragment.getString(R.string.playlist_error_update_playlist_info), 0).show();
                }

        }
    }

}
