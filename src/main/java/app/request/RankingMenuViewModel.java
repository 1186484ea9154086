/*
 * Keeps the ranking menu's selection in a saved state handle so it survives recreation, and starts
 * ranking fetches that are each handed this view model. rankingScoringData gives the scoring
 * ranking lists each ranking that a fetch loaded (a failed fetch leaves the shown one).
 */
package app.request;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import app.karaoke.model.GetScoreRankingResponse;
import app.karaoke.model.ScoreRanking;
import app.remote.ScoreRankingRepository;
import app.ranking2.RankingMenuItem;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class RankingMenuViewModel extends ViewModel {

    public final MutableLiveData liveData;

    public final SavedStateHandle savedState;

    public final MediatorLiveData<ScoreRanking> rankingScoringData = new MediatorLiveData<>();

    public RankingMenuViewModel(SavedStateHandle handle) {
        Intrinsics.checkNotNullParameter(handle, "handle");
        this.savedState = handle;
        this.liveData = new MutableLiveData();
        this.rankingScoringData.addSource(this.liveData, response -> {
            GetScoreRankingResponse result = (GetScoreRankingResponse) response;
            if (!result.isError && result.scoreRanking != null) {
                this.rankingScoringData.setValue(result.scoreRanking);
            }
        });
    }

    public final RankingMenuItem getMenuItem() {
        RankingMenuItem bonusTimeRepository = (RankingMenuItem) this.savedState.get("MENU_ITEM");
        // With no MENU_ITEM saved yet the weekly item is returned, so callers never get null.
        return bonusTimeRepository == null ? RankingMenuItem.WEEKLY : bonusTimeRepository;
    }

    public final void fetchRanking(ScoreRankingRepository scoreRankingRepository, String rankType, RankingMenuItem bonusTimeRepository) {
        // Each call creates a new FetchLauncher holding the repository, rank type, menu item and
        // this view model, and runs its load in ViewModelKt.getViewModelScope(this).
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new FetchLauncher(scoreRankingRepository, rankType, bonusTimeRepository, this).load(cont));
    }
}
