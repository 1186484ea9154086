/*
 * Keeps the row binding made by PlaylistSongEditAdapter.g so that f can reach its views, passing
 * binding.c() to the superclass.
 */
package playlist.ui;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
public final class PlaylistSongEditViewHolder extends ViewHolder {
    public final jp.co.renbezo.karaokeplus.databinding.ViewPlaylistItemSongEditBinding binding;

    public PlaylistSongEditViewHolder(jp.co.renbezo.karaokeplus.databinding.ViewPlaylistItemSongEditBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
