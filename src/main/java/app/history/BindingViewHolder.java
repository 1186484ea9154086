/*
 * View holder over a binding's root view that also keeps the binding for reaching its views.
 */
package app.history;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import jp.co.renbezo.karaokeplus.databinding.ViewHistoryListItemDateBinding;

public final class BindingViewHolder extends ViewHolder {
    public final ViewHistoryListItemDateBinding binding;

    public BindingViewHolder(ViewHistoryListItemDateBinding jsonReaderOptions) {
        super(jsonReaderOptions.getRoot());
        this.binding = jsonReaderOptions;
    }
}
