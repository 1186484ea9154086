/*
 * Handles clicks on the playlist screen, with type choosing the action. Type 0 reruns the view
 * model's sort with its stored order, so the playlists are fetched again in the same order. Every
 * other type navigates from the fragment to the playlist destination with the PLAYLIST transition.
 */
package app.mypage;

import android.view.View;

import app.nav.MypageDirections;

import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper;

import androidx.navigation.fragment.NavHostFragment;

public final class PlaylistFragmentClickListener implements View.OnClickListener {
    public final int type;
    public final PlaylistFragment fragment;

    public PlaylistFragmentClickListener(PlaylistFragment playlistFragment, int i10) {
        this.type = i10;
        this.fragment = playlistFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i10 = this.type;
        PlaylistFragment playlistFragment = this.fragment;
        switch (i10) {
            case 0:
                int i11 = PlaylistFragment.DEFAULT_SORT_INDEX;
                // Reload the playlists with the current sort order
                playlistFragment.getViewModel().applySort(playlistFragment.getViewModel().sortOrder);
                return;
            default:
                int i12 = PlaylistFragment.DEFAULT_SORT_INDEX;
                // Any type other than 0 lands here, so an unexpected type value navigates rather
                // than doing nothing.
                NavHostFragment.findNavController(playlistFragment).navigate(MypageDirections.toPlaylist(AnalyticsHelper.PurchaseTransition.PLAYLIST, null));
                return;
        }
    }
}
