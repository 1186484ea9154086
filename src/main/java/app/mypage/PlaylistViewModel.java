/*
 * Holds the playlist screen state: the chosen sort order, the playlist service, and three pairs of
 * live data in which both fields of each pair are the very same object. Request and load status
 * start at NONE, the sort state starts with no value, and the sort order defaults to
 * PLAYED_AT_DESC. applySort records the new order first, so later refreshes reuse it. It then
 * marks the request as REQUESTING and launches addPlaylistInBackground with that order.
 */
package app.mypage;

import kotlinx.coroutines.BuildersKt;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import app.entry.LoadEvent;

import app.playback.PlaylistService;

public final class PlaylistViewModel extends ViewModel {
    public SearchResultItem sortOrder;
    public final PlaylistService eventQueue;
    public final MutableLiveData mutableLoadStatus;
    public final MutableLiveData loadStatus;
    public final MutableLiveData mutableRequestStatus;
    public final MutableLiveData requestStatus;
    public final MutableLiveData mutableSortState;
    public final MutableLiveData sortState;

    public PlaylistViewModel() {
        PlaylistService playlistService = new PlaylistService();
        this.eventQueue = playlistService;
        this.mutableSortState = new MutableLiveData();
        this.sortState = this.mutableSortState;
        LoadEvent loadEvent = LoadEvent.NONE;
        MutableLiveData mutableLiveData = new MutableLiveData(loadEvent);
        this.mutableRequestStatus = mutableLiveData;
        this.requestStatus = mutableLiveData;
        this.mutableLoadStatus = new MutableLiveData(loadEvent);
        this.loadStatus = this.mutableLoadStatus;
        this.sortOrder = SearchResultItem.PLAYED_AT_DESC;
    }

    public final void applySort(SearchResultItem sortSpinnerItem) {
        this.sortOrder = sortSpinnerItem;
        this.mutableRequestStatus.postValue(LoadEvent.REQUESTING);
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> AddPlaylistInBackgroundKt.addPlaylistInBackground(this, sortSpinnerItem, continuation));
    }

    /** Fetches the playlists again in the given order, which becomes the stored one. */
    public final void sortPlaylists(SearchResultItem order) {
        applySort(order);
    }

    /** Switches to the order picked in the sort spinner and fetches the playlists in it. */
    public final void changeSortOrder(SearchResultItem order) {
        applySort(order);
    }
}
