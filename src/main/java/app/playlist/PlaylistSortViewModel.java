/*
 * Holds the playlist list, a request state starting at LoadEvent.NONE, an error value starting at
 * null, and a sort order defaulting to PLAYED_AT_DESC. Each view field is the same object as its
 * mutable field.
 */
package app.playlist;

import kotlinx.coroutines.BuildersKt;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.entry.LoadEvent;
import app.mypage.SearchResultItem;
import app.playback.PlaylistService;

public final class PlaylistSortViewModel extends ViewModel {
    public final PlaylistService events = new PlaylistService();
    public final MutableLiveData playlists = new MutableLiveData();
    public final MutableLiveData playlistsView = playlists;
    public final MutableLiveData requestState = new MutableLiveData(LoadEvent.NONE);
    public final MutableLiveData requestStateView = requestState;
    public SearchResultItem sortOrder = SearchResultItem.PLAYED_AT_DESC;
    public final MutableLiveData<String> errorMessage = new MutableLiveData<>(null);

    public final void setSortOrder(SearchResultItem item) {
        this.sortOrder = item;
        // The state turns REQUESTING synchronously before the fetch is handed off, and setValue
        // must be called on the main thread.
        this.requestState.setValue(LoadEvent.REQUESTING);
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> FetchStatusLauncherCoroutineKt.fetchStatusLauncherCoroutine(this, item, continuation));
    }
}
