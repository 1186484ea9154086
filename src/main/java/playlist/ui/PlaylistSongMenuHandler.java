/*
 * Opens the item menu dialog for one song in a fragment's list and attaches a
 * PlaylistSongItemListener for that fragment and item.
 */
package playlist.ui;

import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentManager;
import app.playlist.AddSongType;
import app.playlist.PlaylistDialogFragment;
import jp.co.renbezo.karaokejoysound.entity.PlaylistSongItem;
import jp.co.renbezo.karaokejoysound.ui.playlist.PlaylistSongFragment;

/**
 * 楽曲アイテムメニュー処理
 */
public final class PlaylistSongMenuHandler {
    public final PlaylistSongFragment fragment;

    public PlaylistSongMenuHandler(PlaylistSongFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 楽曲アイテムメニューを表示
     */
    public final void showItemMenu(int position) {
        PlaylistSongFragment fragment = this.fragment;
        // position indexes fragment.songList, and the element found there is cast to
        // PlaylistSongItem.
        PlaylistSongItem item = (PlaylistSongItem) fragment.getSongList().get(position);
        int i1 = PlaylistDialogFragment.DEFAULT_INDEX;

        // A null songName is replaced by an empty string; artistName is passed as is, null
        // included.
        PlaylistDialogFragment dialogFragment = PlaylistDialogFragment.createPlaylistMenu(AddSongType.MENU_FREE_SEARCH,
            item.getSongName() != null ? item.getSongName() : "", item.getArtistName());

        // requireActivity throws when the fragment is not attached, so this must run while it is.
        FragmentManager fragmentManager = fragment.requireActivity().getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
        dialogFragment.showWithCallback(fragmentManager,
            new PlaylistSongItemListener(fragment, item, 1));
    }
}
