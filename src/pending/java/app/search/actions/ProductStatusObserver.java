/*
 * Receives the song lookup callback and posts to the view model's errorFlow whether a result
 * arrived: true for a non-null RecListInfo, false for null, while onStart does nothing.
 */
package app.search.actions;

import app.recording.RecListInfo;
import app.remote.RecordingCallback;

public final class ProductStatusObserver implements RecordingCallback {
    public final SongSetViewModel viewModel;

    public ProductStatusObserver(SongSetViewModel songSetViewModel) {
        this.viewModel = songSetViewModel;
    }

    @Override // app.remote.RecordingCallback
    public final void onStart() {
    }

    @Override // app.remote.RecordingCallback
    public final void onResult(RecListInfo recListInfo) {
        this.viewModel.errorFlow.postValue(Boolean.valueOf(recListInfo != null));
    }
}
