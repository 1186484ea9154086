/*
 * Keeps the row binding made by PlaylistSongEditAdapter.g so that f can reach its views, passing
 * binding.c() to the superclass.
 */
package playlist.ui;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
public final class PlaylistSongEditViewHolder extends ViewHolder {
    public final android.support.v4.media.d_2 binding;

    public PlaylistSongEditViewHolder(android.support.v4.media.d_2 binding) {
        super(binding.c());
        this.binding = binding;
    }
}
