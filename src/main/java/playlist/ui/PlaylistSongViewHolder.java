/*
 * Holds the row binding built by PlaylistSongAdapter.onCreateViewHolder so that onBindViewHolder and the click listeners can reach
 * the row's views.
 */
package playlist.ui;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
public final class PlaylistSongViewHolder extends ViewHolder {
    public final jp.co.renbezo.karaokeplus.databinding.ViewPlaylistItemSongBinding binding;

    public PlaylistSongViewHolder(jp.co.renbezo.karaokeplus.databinding.ViewPlaylistItemSongBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
