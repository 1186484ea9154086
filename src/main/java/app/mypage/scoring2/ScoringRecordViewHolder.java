package app.mypage.scoring2;

import jp.co.renbezo.karaokeplus.databinding.ViewScoringRecordDetailListItemBinding;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
/**
 * Keeps a row's binding so the adapter and the click listeners can reach its child views without
 * looking them up again.
 */
public final class ScoringRecordViewHolder extends ViewHolder {
    public final ViewScoringRecordDetailListItemBinding binding;

    public ScoringRecordViewHolder(ViewScoringRecordDetailListItemBinding listItemBinding) {
        super(listItemBinding.getRoot());
        this.binding = listItemBinding;
    }
}
