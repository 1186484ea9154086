/*
 * Keeps a playlist row's binding, whose root the constructor requires to be a LinearLayout.
 */
package app.ranking2;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import jp.co.renbezo.karaokeplus.databinding.ViewPlaylistNameListItemBinding;

public final class PlaylistItemViewHolder extends ViewHolder {
    public final ViewPlaylistNameListItemBinding binding;

    public PlaylistItemViewHolder(ViewPlaylistNameListItemBinding binding) {
        super((LinearLayout) binding.getRoot());
        this.binding = binding;
    }
}
