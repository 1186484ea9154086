/*
 * Keeps the row binding and passes the view returned by its c() call to the base holder as the
 * item view.
 */
package app.mypage;

import jp.co.renbezo.karaokeplus.databinding.ViewPlaylistItemPlaylistBinding;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
public final class PlaylistItemViewHolder extends ViewHolder {
    public final ViewPlaylistItemPlaylistBinding binding;

    public PlaylistItemViewHolder(ViewPlaylistItemPlaylistBinding uiStateHolder) {
        super(uiStateHolder.getRoot());
        this.binding = uiStateHolder;
    }
}
