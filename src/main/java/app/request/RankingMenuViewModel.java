/*
 * Keeps the ranking menu's selection in a saved state handle so it survives recreation, and starts
 * ranking fetches that are each handed this view model.
 */
package app.request;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.h1_2;
import androidx.lifecycle.l0_2;

import app.remote.ScoreRankingRepository;
import app.ranking2.BonusTimeRepository;

import qi.j_2;

public final class RankingMenuViewModel extends ViewModel {

    public final l0_2 liveData;

    public final SavedStateHandle savedState;

    public RankingMenuViewModel(SavedStateHandle handle) {
        j_2.x(handle, "handle");
        this.savedState = handle;
        this.liveData = new l0_2();
    }

    public final BonusTimeRepository getMenuItem() {
        BonusTimeRepository bonusTimeRepository = (BonusTimeRepository) this.savedState.b("MENU_ITEM");
        // With no MENU_ITEM saved yet the weekly item is returned, so callers never get null.
        return bonusTimeRepository == null ? BonusTimeRepository.WEEKLY : bonusTimeRepository;
    }

    public final void fetchRanking(ScoreRankingRepository scoreRankingRepository, String rankType, BonusTimeRepository bonusTimeRepository) {
        // Each call creates a new FetchLauncher holding the repository, rank type, menu item and
        // this view model, and passes it to j_2.C0 along with h1_2.f(this).
        j_2.C0(h1_2.f(this), null, new FetchLauncher(scoreRankingRepository, rankType, bonusTimeRepository, this, null), 3);
    }
}
