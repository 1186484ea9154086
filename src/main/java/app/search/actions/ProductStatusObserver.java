/*
 * Receives the song lookup callback and posts to the view model's errorFlow whether a result
 * arrived: true for a non-null RecListInfo, false for null, while onError does nothing.
 */
package app.search.actions;

import app.recording.RecListInfo;
import recsong.RecSongFindListener;

public final class ProductStatusObserver implements RecSongFindListener {
    public final SongSetViewModel viewModel;

    public ProductStatusObserver(SongSetViewModel songSetViewModel) {
        this.viewModel = songSetViewModel;
    }

    @Override // recsong.RecSongFindListener
    public final void onError() {
    }

    @Override // recsong.RecSongFindListener
    public final void onFound(RecListInfo recListInfo) {
        this.viewModel.errorFlow.postValue(Boolean.valueOf(recListInfo != null));
    }
}
