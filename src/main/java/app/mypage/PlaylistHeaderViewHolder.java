/*
 * Wraps a header row: the binding's LinearLayout becomes the item view, and the binding is kept
 * for later access.
 */
package app.mypage;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import jp.co.renbezo.karaokeplus.databinding.ViewPlaylistNameListItemBinding;

public final class PlaylistHeaderViewHolder extends ViewHolder {
    public final ViewPlaylistNameListItemBinding binding;

    public PlaylistHeaderViewHolder(ViewPlaylistNameListItemBinding jsonReaderOptions) {
        super((LinearLayout) jsonReaderOptions.getRoot());
        this.binding = jsonReaderOptions;
    }
}
