package favorites;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import json.JsonReaderOptions;

/**
 * View holder built on the root of a JsonReaderOptions object, which it keeps as its binding.
 */
public final class FavoriteViewHolder extends ViewHolder {
    public final JsonReaderOptions binding;

    public FavoriteViewHolder(JsonReaderOptions jsonReaderOptions) {
        super(jsonReaderOptions.getRoot());
        this.binding = jsonReaderOptions;
    }
}
