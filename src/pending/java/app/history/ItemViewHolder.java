/*
 * List item holder built on a binding's root view, keeping the binding alongside it.
 */
package app.history;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import qc.JsonReaderOptions;

public final class ItemViewHolder extends ViewHolder {
    public final JsonReaderOptions binding;

    public ItemViewHolder(JsonReaderOptions jsonReaderOptions) {
        super(jsonReaderOptions.getRoot());
        this.binding = jsonReaderOptions;
    }
}
