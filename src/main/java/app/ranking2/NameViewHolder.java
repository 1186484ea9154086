/*
 * Keeps a name row's binding so MixedListAdapter can set its title and click handler.
 */
package app.ranking2;

import h2.j1_2;

import app.ranking.NameListItemBinding;

public final class NameViewHolder extends j1_2 {
    public final NameListItemBinding binding;

    public NameViewHolder(NameListItemBinding nameListItemBinding) {
        super(nameListItemBinding.root);
        this.binding = nameListItemBinding;
    }
}
