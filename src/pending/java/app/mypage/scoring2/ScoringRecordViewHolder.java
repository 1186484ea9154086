package app.mypage.scoring2;

import app.ranking.ListItemBinding;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
/**
 * Keeps a row's binding so the adapter and the click listeners can reach its child views without
 * looking them up again.
 */
public final class ScoringRecordViewHolder extends ViewHolder {
    public final ListItemBinding binding;

    public ScoringRecordViewHolder(ListItemBinding listItemBinding) {
        super(listItemBinding.itemView);
        this.binding = listItemBinding;
    }
}
