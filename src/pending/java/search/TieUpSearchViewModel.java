/*
 * Holds tie-up search results and fills tieUpResult from one of two sources: an ApiResult through
 * access$onTieUpResponse, or stored rows through access$restoreFromDb. Both produce
 * TieUpItemResponse values that are passed to tieUpResult.k. The restore path depends on dbManager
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
import helpers.BitmapScaler;
import jp.co.renbezo.karaokejoysound.entity.SearchTieupResponse;
import jp.co.renbezo.karaokejoysound.ui.data.TieUp;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import settings.UserSettings;
import app.karaoke.model.ScreenDataStore;
import storage.TieUpCompanion;

public final class TieUpSearchViewModel extends ViewModel {
    public final MutableLiveData tieUpResult;
    /**
     * Assigned from outside after construction; while it is null, access$restoreFromDb throws
     * through throwUninitializedPropertyAccessException.
     */
    public SearchResultSource dbManager;
    public final SavedStateHandle savedStateHandle;
    public final UserSettings userSettings;

    public TieUpSearchViewModel(SavedStateHandle handle) {
        Intrinsics.checkNotNullParameter(handle, "handle");
        this.savedStateHandle = handle;
        this.tieUpResult = new MutableLiveData();
        this.userSettings = BitmapScaler.getUserSettings();
    }

    public static final void access$onTieUpResponse(TieUpSearchViewModel tieUpSearchViewModel, ApiResult response) {
        // Serves only as a marker: it stays null when the converted list is null, and that routes
        // the success branch into the error response below.
        Unit result;
        tieUpSearchViewModel.getClass();
        if (response instanceof SuccessResult) {
            TieUpCompanion companion = TieUp.Companion;
            SuccessResult successResult = (SuccessResult) response;
            List tieUpList = companion.fromResponseList(((SearchTieupResponse) successResult.data).tieupList);
            if (tieUpList == null) {
                result = null;
            } else {
                MutableLiveData mutableLiveData = tieUpSearchViewModel.tieUpResult;
                String hitCount = ((SearchTieupResponse) successResult.data).hitCount;
                // Mask 9 forces isError to false and the scroll position to 0. A non-numeric
                // hitCount makes parseInt throw before anything is passed on.
                mutableLiveData.setValue(new TieUpItemResponse(false, true, Integer.parseInt(hitCount), 0, tieUpList, 9));
                result = Unit.INSTANCE;
            }
            if (result == null) {
                // Mask 30 swaps the null list for EmptyList.INSTANCE and zeroes isListUpdated and
                // both counts while keeping isError true. This matches the response built for an
                // ErrorResult.
                tieUpSearchViewModel.tieUpResult.setValue(new TieUpItemResponse(true, false, 0, 0, null, 30));
                return;
            }
            return;
        }
        if (response instanceof ErrorResult) {
            tieUpSearchViewModel.tieUpResult.setValue(new TieUpItemResponse(true, false, 0, 0, null, 30));
        }
    }

    public static final boolean access$restoreFromDb(TieUpSearchViewModel tieUpSearchViewModel) {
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
        // The load key is "playlist" whenever getPlaylistSelection returns non-null, and "default"
        // otherwise.
        List<TieUp> loadItems = screenDataStore2.loadItems(TieUp.class, tieUpSearchViewModel.userSettings.getPlaylistSelection() != null ? "playlist" : "default");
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
        mutableLiveData.setValue(new TieUpItemResponse(false, true, intValue, num2.intValue(), loadItems, 1));
        return true;
    }
}
