/*
 * Keeps the ranking menu's selection in a saved state handle so it survives recreation, and starts
 * ranking fetches that are each handed this view model.
 */
package app.request;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.MutableLiveData;
import app.remote.ScoreRankingRepository;
import app.ranking2.RankingMenuItem;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;

public final class RankingMenuViewModel extends ViewModel {

    public final MutableLiveData liveData;

    public final SavedStateHandle savedState;

    public RankingMenuViewModel(SavedStateHandle handle) {
        Intrinsics.checkNotNullParameter(handle, "handle");
        this.savedState = handle;
        this.liveData = new MutableLiveData();
    }

    public final RankingMenuItem getMenuItem() {
        RankingMenuItem bonusTimeRepository = (RankingMenuItem) this.savedState.b("MENU_ITEM");
        // With no MENU_ITEM saved yet the weekly item is returned, so callers never get null.
        return bonusTimeRepository == null ? RankingMenuItem.WEEKLY : bonusTimeRepository;
    }

    public final void fetchRanking(ScoreRankingRepository scoreRankingRepository, String rankType, RankingMenuItem bonusTimeRepository) {
        // Each call creates a new FetchLauncher holding the repository, rank type, menu item and
        // this view model, and passes it to BuildersKt.launch along with ViewModelKt.getViewModelScope(this).
        BuildersKt.launch$default(ViewModelKt.getViewModelScope(this), null, null, new FetchLauncher(scoreRankingRepository, rankType, bonusTimeRepository, this, null), 3, null);
    }
}
