/*
 * Holds a row's TitleHeaderBinding and passes its root view to RecyclerView, so the adapter can
 * set the word text on bind.
 */
package search2;

import androidx.recyclerview.widget.RecyclerView;

import app.ranking.RankingInfo;

/**
 * サジェストビューホルダー.
 */
public final class SuggestViewHolder extends RecyclerView.ViewHolder {
    public final RankingInfo binding;

    public SuggestViewHolder(RankingInfo binding) {
        super(binding.root);
        this.binding = binding;
    }
}
