/*
 * Holds artist search results for a screen and fills artistResult from one of two sources. A
 * network ApiResult arrives through onSearchResponse, and cached rows arrive through
 * restoreFromDb; both build an ArtistItemResponse and pass it to artistResult. The
 * restore path needs dbManager assigned beforehand and reads the hit count and scroll position
 * saved in savedStateHandle. The response path always sets the scroll position to 0.
 */
package search;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.MutableLiveData;
import java.util.List;

import app.model.ApiResult;
import app.model.ErrorResult;
import app.model.SuccessResult;
import jp.co.renbezo.karaokejoysound.entity.SearchArtistListResponse;
import jp.co.renbezo.karaokejoysound.ui.data.Artist;
import kotlin.jvm.internal.Intrinsics;
import jp.co.renbezo.karaokejoysound.entity.PlaylistItem;
import app.karaoke.model.ScreenDataStore;

public final class ArtistSearchViewModel extends ViewModel {
    public final MutableLiveData artistResult;
    /**
     * Must be assigned before restoreFromDb runs; while it is null, that method throws
     * through throwUninitializedPropertyAccessException.
     */
    public SearchResultSource dbManager;
    public final SavedStateHandle savedStateHandle;
    /** The playlist that results are added to, or null outside that mode; it picks the cache's tag. */
    public final MutableLiveData<PlaylistItem> playlist = new MutableLiveData<>();

    public ArtistSearchViewModel(SavedStateHandle handle) {
        Intrinsics.checkNotNullParameter(handle, "handle");
        this.savedStateHandle = handle;
        this.artistResult = new MutableLiveData();
    }

    public final void onSearchResponse(ApiResult response) {
        ArtistSearchViewModel artistSearchViewModel = this;
        artistSearchViewModel.getClass();
        if (response instanceof SuccessResult) {
            MutableLiveData mutableLiveData = artistSearchViewModel.artistResult;
            // A hitCount string that is not a valid int makes Integer.parseInt throw
            // NumberFormatException, and nothing is passed to artistResult.
            String hitCount = ((SearchArtistListResponse) ((SuccessResult) response).data).getHitCount();
            // Mask 9 forces isError to false and the scroll position to 0, so a fresh response
            // always starts at position 0.
            mutableLiveData.postValue(new ArtistItemResponse(false, true, Integer.parseInt(hitCount), 0, Artist.Companion.fromResponseList(((SearchArtistListResponse) ((SuccessResult) response).data).getArtistList()), 9));
        } else if (response instanceof ErrorResult) {
            // Mask 30 replaces the null list with EmptyList.INSTANCE and zeroes isListUpdated and
            // both counts while isError stays true. An ApiResult that is neither a success nor an
            // error passes nothing on.
            artistSearchViewModel.artistResult.postValue(new ArtistItemResponse(true, false, 0, 0, null, 30));
        }
    }

    public final boolean restoreFromDb() {
        ArtistSearchViewModel artistSearchViewModel = this;
        ScreenDataStore screenDataStore = artistSearchViewModel.dbManager;
        if (screenDataStore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dbManager");
            throw null;
        }
        // An empty store yields false before anything is loaded or passed on.
        if (screenDataStore.count() <= 0) {
            return false;
        }
        ScreenDataStore screenDataStore2 = artistSearchViewModel.dbManager;
        if (screenDataStore2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dbManager");
            throw null;
        }
        // The load key is "playlist" when a playlist is set and "default"
        // otherwise.
        List<Artist> loadItems = screenDataStore2.loadItems(Artist.class, artistSearchViewModel.playlist.getValue() != null ? "playlist" : "default");
        if (loadItems.isEmpty()) {
            return false;
        }
        artistSearchViewModel.savedStateHandle.set("IS_USED_DB", Boolean.FALSE);
        MutableLiveData mutableLiveData = artistSearchViewModel.artistResult;
        // HIT_COUNT and SCROLL_TO_POSITION must both come back from savedStateHandle.b as non-null
        // Integers. A missing value fails checkNotNull, and by then IS_USED_DB has already been
        // passed to savedStateHandle.d.
        Integer num = (Integer) artistSearchViewModel.savedStateHandle.get("HIT_COUNT");
        Intrinsics.checkNotNull(num);
        int intValue = num.intValue();
        Integer num2 = (Integer) artistSearchViewModel.savedStateHandle.get("SCROLL_TO_POSITION");
        Intrinsics.checkNotNull(num2);
        // Mask 1 forces only isError to false, so the saved scroll position is kept, unlike in the
        // response path.
        mutableLiveData.postValue(new ArtistItemResponse(false, true, intValue, num2.intValue(), loadItems, 1));
        return true;
    }
}
