package app.mypage.scoring2;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelKt;
import app.remote.ContentService;
import app.remote.ScoreRankingRepository;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Holds the state of the scoring record detail screen. There are separate MutableLiveData holders for status,
 * error, histories, the detail result, the selected scoring and update events, and the
 * SavedStateHandle it is given is kept as well. The click listener's load and remove jobs receive
 * this view model.
 */
public final class ScoringRecordDetailViewModel extends ViewModel {
    public final MutableLiveData detailResult;
    public final MutableLiveData error;
    public final MutableLiveData histories;
    public final SavedStateHandle savedStateHandle;
    public final MutableLiveData selectedScoring;
    public final MutableLiveData status;
    public final MutableLiveData updateEvent;

    public ScoringRecordDetailViewModel(SavedStateHandle stateHandle) {
        Intrinsics.checkNotNullParameter(stateHandle, "handle");
        this.savedStateHandle = stateHandle;
        this.status = new MutableLiveData();
        this.error = new MutableLiveData();
        this.histories = new MutableLiveData();
        this.detailResult = new MutableLiveData();
        // Unlike the other holders, this one is built with a null starting value.
        this.selectedScoring = new MutableLiveData(null);
        this.updateEvent = new MutableLiveData();
    }

    /**
     * Loads the song's weekly rank (WeeklyRankCoroutine) into status.
     */
    public final void getScoreDetail(ScoreRankingRepository repository, String selSongNo) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, cont) -> WeeklyRankCoroutineKt.weeklyRankCoroutine(repository, selSongNo, this, cont));
    }

    /**
     * Loads one page of the song's past scores into error (ScoreHistoriesLoader). isChangingSort
     * is the caller's free-plan flag; the page is the same either way.
     */
    public final void getScoreHistories(ContentService repository, String selSongNo, boolean isChangingSort, int page) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, cont) -> ScoreHistoriesLoaderKt.scoreHistoriesLoader(repository, selSongNo, page, this, cont));
    }
}
