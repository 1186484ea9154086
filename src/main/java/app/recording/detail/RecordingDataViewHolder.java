/*
 * Keeps one row's binding and hands its root view to the ViewHolder base.
 */
package app.recording.detail;

import app.ranking.RankingInfo;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
public final class RecordingDataViewHolder extends ViewHolder {
    public final RankingInfo binding;

    public RecordingDataViewHolder(RankingInfo titleHeaderBinding) {
        super(titleHeaderBinding.root);
        this.binding = titleHeaderBinding;
    }
}
