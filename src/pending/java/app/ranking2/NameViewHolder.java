/*
 * Keeps a name row's binding so MixedListAdapter can set its title and click handler.
 */
package app.ranking2;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import app.ranking.NameListItemBinding;

public final class NameViewHolder extends ViewHolder {
    public final NameListItemBinding binding;

    public NameViewHolder(NameListItemBinding nameListItemBinding) {
        super(nameListItemBinding.root);
        this.binding = nameListItemBinding;
    }
}
