/*
 * Holds tie-up search results and fills tieUpResult from one of two sources: an ApiResult through
 * onTieUpResponse, or stored rows through restoreFromDb. Both produce
 * TieUpItemResponse values that are passed to tieUpResult. The restore path depends on dbManager
 * being assigned and on HIT_COUNT and SCROLL_TO_POSITION being held in savedStateHandle. A
 * successful response whose tie-up list converts to null is reported as an error instead of being
 * passed on.
 */
package search;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.MutableLiveData;
import java.util.List;

import app.model.ApiResult;
import app.model.ErrorResult;
import app.model.SuccessResult;
import jp.co.renbezo.karaokejoysound.entity.SearchTieupResponse;
import jp.co.renbezo.karaokejoysound.ui.data.TieUp;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import jp.co.renbezo.karaokejoysound.entity.PlaylistItem;
import app.karaoke.model.ScreenDataStore;

public final class TieUpSearchViewModel extends ViewModel {
    public final MutableLiveData tieUpResult;
    /**
     * Assigned from outside after construction; while it is null, restoreFromDb throws
     * through throwUninitializedPropertyAccessException.
     */
    public SearchResultSource dbManager;
    public final SavedStateHandle savedStateHandle;
    /** The playlist that results are added to, or null outside that mode; it picks the cache's tag. */
    public final MutableLiveData<PlaylistItem> playlist = new MutableLiveData<>();

    public TieUpSearchViewModel(SavedStateHandle handle) {
        Intrinsics.checkNotNullParameter(handle, "handle");
        this.savedStateHandle = handle;
        this.tieUpResult = new MutableLiveData();
    }

    public final void onTieUpResponse(ApiResult response) {
        TieUpSearchViewModel tieUpSearchViewModel = this;
        // Serves only as a marker: it stays null when the converted list is null, and that routes
        // the success branch into the error response below.
        Unit result;
        tieUpSearchViewModel.getClass();
        if (response instanceof SuccessResult) {
            TieUp.Companion companion = TieUp.Companion;
            SuccessResult successResult = (SuccessResult) response;
            List tieUpList = companion.fromResponseList(((SearchTieupResponse) successResult.data).getTieupList());
            if (tieUpList == null) {
                result = null;
            } else {
                MutableLiveData mutableLiveData = tieUpSearchViewModel.tieUpResult;
                String hitCount = ((SearchTieupResponse) successResult.data).getHitCount();
                // Mask 9 forces isError to false and the scroll position to 0. A non-numeric
                // hitCount makes parseInt throw before anything is passed on.
                mutableLiveData.postValue(new TieUpItemResponse(false, true, Integer.parseInt(hitCount), 0, tieUpList, 9));
                result = Unit.INSTANCE;
            }
            if (result == null) {
                // Mask 30 swaps the null list for EmptyList.INSTANCE and zeroes isListUpdated and
                // both counts while keeping isError true. This matches the response built for an
                // ErrorResult.
                tieUpSearchViewModel.tieUpResult.postValue(new TieUpItemResponse(true, false, 0, 0, null, 30));
                return;
            }
            return;
        }
        if (response instanceof ErrorResult) {
            tieUpSearchViewModel.tieUpResult.postValue(new TieUpItemResponse(true, false, 0, 0, null, 30));
        }
    }

    public final boolean restoreFromDb() {
        TieUpSearchViewModel tieUpSearchViewModel = this;
        ScreenDataStore screenDataStore = tieUpSearchViewModel.dbManager;
        if (screenDataStore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dbManager");
            throw null;
        }
        // An empty store returns false without loading anything.
        if (screenDataStore.count() <= 0) {
            return false;
        }
        ScreenDataStore screenDataStore2 = tieUpSearchViewModel.dbManager;
        if (screenDataStore2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dbManager");
            throw null;
        }
        // The load key is "playlist" whenever a playlist is set, and "default"
        // otherwise.
        List<TieUp> loadItems = screenDataStore2.loadItems(TieUp.class, tieUpSearchViewModel.playlist.getValue() != null ? "playlist" : "default");
        if (loadItems.isEmpty()) {
            return false;
        }
        // This runs before the saved counts are read, so a missing HIT_COUNT or SCROLL_TO_POSITION
        // fails checkNotNull after IS_USED_DB has already been passed on.
        tieUpSearchViewModel.savedStateHandle.set("IS_USED_DB", Boolean.FALSE);
        MutableLiveData mutableLiveData = tieUpSearchViewModel.tieUpResult;
        Integer num = (Integer) tieUpSearchViewModel.savedStateHandle.get("HIT_COUNT");
        Intrinsics.checkNotNull(num);
        int intValue = num.intValue();
        Integer num2 = (Integer) tieUpSearchViewModel.savedStateHandle.get("SCROLL_TO_POSITION");
        Intrinsics.checkNotNull(num2);
        // Mask 1 resets only isError, so the saved scroll position is restored.
        mutableLiveData.postValue(new TieUpItemResponse(false, true, intValue, num2.intValue(), loadItems, 1));
        return true;
    }
}
