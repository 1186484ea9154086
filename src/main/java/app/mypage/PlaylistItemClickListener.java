/*
 * Handles taps on a playlist row, with type 0 for the row itself and other types for its menu
 * button. Both read the holder's current position at click time and look the playlist up in the
 * fragment's playlistItems, so that list must match the adapter's order. An item with id 0 stands
 * for the new-playlist entry: tapping it opens the name dialog, while its menu button does
 * nothing.
 */
package app.mypage;

import app.playlist.AddSongType;
import app.playlist.PlaylistDialogFragment;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import app.nav.ActionMypageToPlaylistSongs;

import jp.co.renbezo.karaokejoysound.entity.PlaylistItem;
import jp.co.renbezo.karaokeplus.R;

import androidx.navigation.fragment.NavHostFragment;

public final class PlaylistItemClickListener implements View.OnClickListener {
    public final int type;
    public final PlaylistAdapter adapter;
    public final PlaylistItemViewHolder holder;

    public PlaylistItemClickListener(PlaylistAdapter playlistAdapter, PlaylistItemViewHolder playlistItemViewHolder, int i10) {
        this.type = i10;
        this.adapter = playlistAdapter;
        this.holder = playlistItemViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i10 = this.type;
        PlaylistItemViewHolder playlistItemViewHolder = this.holder;
        PlaylistAdapter playlistAdapter = this.adapter;
        switch (i10) {
            case 0:
                // position of the clicked holder
                int iD = playlistItemViewHolder.getBindingAdapterPosition();
                if (iD < 0) {
                    return;
                }
                PlaylistFragment playlistFragment = playlistAdapter.fragmentRef.fragment;
                // id 0 marks the new-playlist row; any other id opens that playlist's songs.
                if (((PlaylistItem) playlistFragment.getPlaylistItems().get(iD)).getId() == 0) {
                    // The limit counts every entry in playlistItems. With 26 entries the error
                    // toast shows and no dialog opens, while 25 entries still allow a new
                    // playlist.
                    if (playlistFragment.getPlaylistItems().size() > 25) {
                        Toast.makeText(playlistFragment.requireContext(), playlistFragment.getString(R.string.playlist_error_playlist_over), 0).show();
                        return;
                    }
                    PlaylistDialogFragment playlistDialogFragment = new PlaylistDialogFragment();
                    playlistDialogFragment.type = AddSongType.CREATE_PLAYLIST;
                    FragmentManager fragmentManager = playlistFragment.requireActivity().getSupportFragmentManager();
                    // The dialog is typed CREATE_PLAYLIST and reports back to this fragment's
                    // PlaylistCreateListener.
                    playlistDialogFragment.showWithCallback(fragmentManager, new PlaylistCreateListener(playlistFragment));
                    return;
                }
                NavHostFragment.findNavController(playlistFragment).navigate(new ActionMypageToPlaylistSongs((PlaylistItem) playlistFragment.getPlaylistItems().get(iD)));
                return;
            default:
                int iD2 = playlistItemViewHolder.getBindingAdapterPosition();
                if (iD2 < 0) {
                    return;
                }
                PlaylistFragment playlistFragment2 = playlistAdapter.fragmentRef.fragment;
                // The menu opens only for real playlists; the id-0 row falls through to the plain
                // return.
                if (((PlaylistItem) playlistFragment2.getPlaylistItems().get(iD2)).getId() != 0) {
                    PlaylistFragment.showPlaylistMenu(playlistFragment2, (PlaylistItem) playlistFragment2.getPlaylistItems().get(iD2));
                    return;
                }
                return;
        }
    }
}
