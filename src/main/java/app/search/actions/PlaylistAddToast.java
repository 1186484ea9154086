/*
 * Runnable that shows a short toast saying a playlist item was registered, using a fixed message
 * template with the item's name in place of %s. Both kind values produce the same toast.
 */
package app.search.actions;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.util.Arrays;

import jp.co.renbezo.karaokejoysound.entity.PlaylistItem;
import jp.co.renbezo.karaokejoysound.ui.search.music.detail.SearchMusicDetailFragment;

public final class PlaylistAddToast implements Runnable {
    public final int kind;
    public final SearchMusicDetailFragment fragment;
    public final PlaylistItem playlistItem;

    public PlaylistAddToast(SearchMusicDetailFragment searchMusicDetailFragment, PlaylistItem playlistItem, int i) {
        this.kind = i;
        this.fragment = searchMusicDetailFragment;
        this.playlistItem = playlistItem;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        PlaylistItem playlistItem = this.playlistItem;
        Fragment fragment = this.fragment;
        switch (i) {
            case 0:
                // Length 0 is Toast.LENGTH_SHORT; the fragment's context is read when the runnable
                // runs, not when it is created.
                Toast.makeText(fragment.getContext(), String.format("%sに登録しました。", Arrays.copyOf(new Object[]{playlistItem.getName()}, 1)), 0).show();
                return;
            default:
                Toast.makeText(fragment.getContext(), String.format("%sに登録しました。", Arrays.copyOf(new Object[]{playlistItem.getName()}, 1)), 0).show();
                return;
        }
    }
}
