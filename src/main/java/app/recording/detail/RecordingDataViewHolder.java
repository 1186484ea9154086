/*
 * Keeps one row's binding and hands its root view to the j1_2 base.
 */
package app.recording.detail;

import app.ranking.TitleHeaderBinding;

import h2.j1_2;

public final class RecordingDataViewHolder extends j1_2 {
    public final TitleHeaderBinding binding;

    public RecordingDataViewHolder(TitleHeaderBinding titleHeaderBinding) {
        super(titleHeaderBinding.root);
        this.binding = titleHeaderBinding;
    }
}
