/*
 * List item holder built on a binding's root view, keeping the binding alongside it.
 */
package app.history;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import jp.co.renbezo.karaokeplus.databinding.ViewHistoryListItemMusicBinding;

public final class ItemViewHolder extends ViewHolder {
    public final ViewHistoryListItemMusicBinding binding;

    public ItemViewHolder(ViewHistoryListItemMusicBinding jsonReaderOptions) {
        super(jsonReaderOptions.getRoot());
        this.binding = jsonReaderOptions;
    }
}
