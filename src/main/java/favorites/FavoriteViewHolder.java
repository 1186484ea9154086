package favorites;

import recycler.BaseViewHolder;

import json.JsonReaderOptions;

/**
 * View holder built on the root of a JsonReaderOptions object, which it keeps as its binding.
 */
public final class FavoriteViewHolder extends BaseViewHolder {
    public final JsonReaderOptions binding;

    public FavoriteViewHolder(JsonReaderOptions jsonReaderOptions) {
        super(jsonReaderOptions.getRoot());
        this.binding = jsonReaderOptions;
    }
}
