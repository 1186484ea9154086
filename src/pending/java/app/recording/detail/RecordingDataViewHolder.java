/*
 * Keeps one row's binding and hands its root view to the ViewHolder base.
 */
package app.recording.detail;

import app.ranking.TitleHeaderBinding;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
public final class RecordingDataViewHolder extends ViewHolder {
    public final TitleHeaderBinding binding;

    public RecordingDataViewHolder(TitleHeaderBinding titleHeaderBinding) {
        super(titleHeaderBinding.root);
        this.binding = titleHeaderBinding;
    }
}
