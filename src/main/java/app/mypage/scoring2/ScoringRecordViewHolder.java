package app.mypage.scoring2;

import app.ranking.ListItemBinding;

import h2.j1_2;

/**
 * Keeps a row's binding so the adapter and the click listeners can reach its child views without
 * looking them up again.
 */
public final class ScoringRecordViewHolder extends j1_2 {
    public final ListItemBinding binding;

    public ScoringRecordViewHolder(ListItemBinding listItemBinding) {
        super(listItemBinding.itemView);
        this.binding = listItemBinding;
    }
}
