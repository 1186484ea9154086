/*
 * View holder over a binding's root view that also keeps the binding for reaching its views.
 */
package app.history;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import qc.JsonReaderOptions;

public final class BindingViewHolder extends ViewHolder {
    public final JsonReaderOptions binding;

    public BindingViewHolder(JsonReaderOptions jsonReaderOptions) {
        super(jsonReaderOptions.getRoot());
        this.binding = jsonReaderOptions;
    }
}
