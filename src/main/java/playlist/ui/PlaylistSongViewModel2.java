/*
 * Holds the playlist song screen's observable state as MutableLiveData holders and starts page loads. Every
 * holder is exposed under two field names that point to one instance, so a value set through one
 * is what observers of the other see. loadPage marks requestStatus as REQUESTING and then hands
 * the work to a FetchCountLauncher.
 */
package playlist.ui;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.MutableLiveData;
import app.entry.LoadEvent;
import app.lockstate.BaseViewModel;
import app.model.PlanType;
import app.model.ProgressState;
import app.model.RepeatMode;
import app.playback.PlaylistService;
import app.remote.BonusTimeRepository;
import app.remote.ContentService;
import app.remote.SubscriptionManager;
import app.util.StorageSpace;

public final class PlaylistSongViewModel2 extends BaseViewModel {
    public final PlaylistService playlistService = new PlaylistService();
    public final MutableLiveData pendingStatus;
    public final MutableLiveData pendingStatusView;
    public final MutableLiveData playStatus;
    public final MutableLiveData playStatusView;
    public final MutableLiveData repeatEnabled;
    public final MutableLiveData repeatEnabledView;
    public final MutableLiveData repeatMode;
    public final MutableLiveData repeatModeView;
    public final MutableLiveData requestStatus;
    public final MutableLiveData scoringEnabled;
    public final MutableLiveData scoringEnabledView;
    public final MutableLiveData searchKeyword;
    public final MutableLiveData searchKeywordView;
    public final MutableLiveData searchResult;
    public final MutableLiveData searchResultView;
    public final MutableLiveData status;
    public final MutableLiveData uploadStatus;
    public final MutableLiveData uploadStatusView;
    public final MutableLiveData isAutoScroll;
    public final MutableLiveData isAutoScrollView;
    public final MutableLiveData isScoring;
    public final MutableLiveData isScoringView;
    /** Play-all's gate for the first song (see loadSongInfo); cancelled means "load again on resume". */
    public final MutableLiveData progressState = new MutableLiveData(ProgressState.cancelled);
    public final MutableLiveData events = progressState;
    public final MutableLiveData bonusTime = new MutableLiveData(null);
    public final MutableLiveData playbackRate = new MutableLiveData(null);
    public Float playbackOffset;
    public PlanType playType = PlanType.FREE;

    public PlaylistSongViewModel2(SavedStateHandle handle) {
        super(handle);
        Intrinsics.checkNotNullParameter(handle, "handle");
        // All four status holders start at LoadEvent.NONE; requestStatus shares its instance with
        // status rather than with a View-suffixed field.
        LoadEvent loadEvent = LoadEvent.NONE;
        MutableLiveData requestStatusData = new MutableLiveData(loadEvent);
        this.requestStatus = requestStatusData;
        this.status = requestStatusData;
        MutableLiveData pendingStatusData = new MutableLiveData(loadEvent);
        this.pendingStatus = pendingStatusData;
        this.pendingStatusView = pendingStatusData;
        MutableLiveData playStatusData = new MutableLiveData(loadEvent);
        this.playStatus = playStatusData;
        this.playStatusView = playStatusData;
        MutableLiveData uploadStatusData = new MutableLiveData(loadEvent);
        this.uploadStatus = uploadStatusData;
        this.uploadStatusView = uploadStatusData;
        // The search result and keyword holders are created with no initial value passed, unlike
        // every other holder here.
        MutableLiveData searchResultData = new MutableLiveData();
        this.searchResult = searchResultData;
        this.searchResultView = searchResultData;
        MutableLiveData searchKeywordData = new MutableLiveData();
        this.searchKeyword = searchKeywordData;
        this.searchKeywordView = searchKeywordData;
        // Initial states: scoringEnabled and isAutoScroll are TRUE, repeatEnabled and isScoring
        // are FALSE, and repeatMode is OFF. PlaylistSongClickListener2 negates the Boolean holders
        // by unboxing them, so none of them may be set to null.
        Boolean initialTrue = Boolean.TRUE;
        MutableLiveData scoringEnabledData = new MutableLiveData(initialTrue);
        this.scoringEnabled = scoringEnabledData;
        this.scoringEnabledView = scoringEnabledData;
        Boolean initialFalse = Boolean.FALSE;
        MutableLiveData repeatEnabledData = new MutableLiveData(initialFalse);
        this.repeatEnabled = repeatEnabledData;
        this.repeatEnabledView = repeatEnabledData;
        MutableLiveData autoScrollData = new MutableLiveData(initialTrue);
        this.isAutoScroll = autoScrollData;
        this.isAutoScrollView = autoScrollData;
        MutableLiveData scoringData = new MutableLiveData(initialFalse);
        this.isScoring = scoringData;
        this.isScoringView = scoringData;
        MutableLiveData repeatModeData = new MutableLiveData(RepeatMode.OFF);
        this.repeatMode = repeatModeData;
        this.repeatModeView = repeatModeData;
    }

    public final void loadPage(int playlistId) {
        // REQUESTING is set before the launch, so observers see the request state before the fetch
        // begins; the launcher receives this view model and the playlistId.
        this.requestStatus.setValue(LoadEvent.REQUESTING);
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> FetchCountLauncherKt.FetchCountLauncher(this, playlistId, continuation));
    }

    /**
     * A new view of the screen loads its playlist again when it resumes (the view model outlives
     * the view, e.g. while the edit screen is open).
     */
    public final void checkSettings() {
        this.progressState.setValue(ProgressState.cancelled);
    }

    public final void resetState() {
        this.progressState.setValue(ProgressState.cancelled);
    }

    /** A watched ad's reward (refreshing) lets the song start once the ad is closed. */
    public final void onAdDismissed() {
        this.progressState.setValue(this.progressState.getValue() == ProgressState.refreshing ? ProgressState.unset : ProgressState.finished);
    }

    /** The user's plan, and for Free and Lite the running bonus time. */
    public final void load(BonusTimeRepository bonusTimeRepository, SubscriptionManager subscriptionManager, String songNo) {
        this.playType = subscriptionManager.getCurrentPlan();
        if (this.playType != PlanType.STANDARD_MONTHLY && this.playType != PlanType.STANDARD_YEARLY) {
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> PlaylistSongInfoLoaderKt.loadBonusTime(this, bonusTimeRepository, continuation));
        } else if (this.bonusTime.getValue() != null) {
            this.bonusTime.postValue(null);
        }
    }

    /** Play-all's first song: storage is checked first (retrying when short), as the song detail's Sing does. */
    public final void loadSongInfo(String selSongNo, ContentService client) {
        this.progressState.postValue(ProgressState.cancelled);
        if (!StorageSpace.hasEnoughStorage()) {
            this.progressState.postValue(ProgressState.retrying);
            return;
        }
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> PlaylistSongInfoLoaderKt.fetchSongInfo(this, selSongNo, client, continuation));
    }
}
