package favorites;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import jp.co.renbezo.karaokeplus.databinding.ViewFavoriteListItemSongBinding;

/**
 * View holder built on the root of a favorite song row binding, which it keeps as its binding.
 */
public final class FavoriteViewHolder extends ViewHolder {
    public final ViewFavoriteListItemSongBinding binding;

    public FavoriteViewHolder(ViewFavoriteListItemSongBinding jsonReaderOptions) {
        super(jsonReaderOptions.getRoot());
        this.binding = jsonReaderOptions;
    }
}
