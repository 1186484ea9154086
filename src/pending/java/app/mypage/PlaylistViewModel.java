/*
 * Holds the playlist screen state: the chosen sort order, the playlist service, and three pairs of
 * live data in which both fields of each pair are the very same object. Request and load status
 * start at NONE, the sort state starts with no value, and the sort order defaults to
 * PLAYED_AT_DESC. applySort records the new order first, so later refreshes reuse it. It then
 * marks the request as REQUESTING and launches FetchPlaylistsTask with that order.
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
    public final MutableLiveData loadStatusData;
    public final MutableLiveData loadStatus;
    public final MutableLiveData requestStatusData;
    public final MutableLiveData requestStatus;
    public final MutableLiveData sortStateData;
    public final MutableLiveData sortState;

    public PlaylistViewModel() {
        PlaylistService playlistService = new PlaylistService();
        this.eventQueue = playlistService;
        this.sortStateData = new MutableLiveData();
        this.sortState = this.sortStateData;
        LoadEvent loadEvent = LoadEvent.NONE;
        MutableLiveData mutableLiveData = new MutableLiveData(loadEvent);
        this.requestStatusData = mutableLiveData;
        this.requestStatus = mutableLiveData;
        this.loadStatusData = new MutableLiveData(loadEvent);
        this.loadStatus = this.loadStatusData;
        this.sortOrder = SearchResultItem.PLAYED_AT_DESC;
    }

    public final void applySort(SearchResultItem sortSpinnerItem) {
        this.sortOrder = sortSpinnerItem;
        this.requestStatusData.k(LoadEvent.REQUESTING);
        BuildersKt.launch$default(ViewModelKt.getViewModelScope(this), null, null, new FetchPlaylistsTask(this, sortSpinnerItem, null), 3, null);
    }
}
