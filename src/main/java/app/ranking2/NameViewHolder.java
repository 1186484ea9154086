/*
 * Keeps a name row's binding so MixedListAdapter can set its title and click handler.
 */
package app.ranking2;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import app.ranking.AnalyticsEvents;

public final class NameViewHolder extends ViewHolder {
    public final AnalyticsEvents binding;

    public NameViewHolder(AnalyticsEvents nameListItemBinding) {
        super(nameListItemBinding.root);
        this.binding = nameListItemBinding;
    }
}
