/*
 * ViewModel behind the settings screen. It holds a request state that starts at Idle, plus
 * nullable LiveData for join status, ranking visibility, background slide, result sound, plan and
 * error, each paired with a view field that points at the same object. The network actions share a
 * guard: they drop the call while the state is Loading, set Loading at once with setValue, and
 * then launch a loader coroutine in viewModelScope. updatePlan posts the current plan and then
 * either starts a bonus-time load or clears an earlier error.
 */
package app.settings;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;


import jp.co.renbezo.karaokejoysound.entity.ServiceError;

import kotlin.jvm.internal.Intrinsics;
import app.model.ErrorResult;
import app.model.IdleResponse;
import app.model.LoadingResponse;
import app.model.PlanType;
import app.model.SuccessResult;
import app.playback.PreferenceStore;
import app.playback.PrefKey;
import app.remote.BonusTimeRepositoryImpl;
import app.remote.ContentService;
import app.remote.SongRemoteRepository;
import app.remote.SubscriptionManager;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SettingsViewModel2 extends ViewModel {
    /**
     * Request state. setValue is used on it so the next guard check sees Loading at once, which
     * means callers must be on the main thread.
     */
    public final MutableLiveData stateData;

    public final MutableLiveData stateView;

    public final MutableLiveData joinStatus;

    public final MutableLiveData joinStatusView;

    public final MutableLiveData rankingVisible;

    public final MutableLiveData rankingVisibleView;

    public final MutableLiveData slideSetting;

    public final MutableLiveData slideSettingView;

    public final MutableLiveData soundSetting;

    public final MutableLiveData soundSettingView;

    public final MutableLiveData subscriptionLive;

    public final MutableLiveData subscriptionView;

    public final MutableLiveData errorLive;

    public final MutableLiveData errorView;

    public SettingsViewModel2() {
        MutableLiveData initialState = new MutableLiveData();
        // Starts at Idle, so the first load passes the Loading guard.
        initialState.setValue(IdleResponse.INSTANCE);
        this.stateData = initialState;
        this.stateView = this.stateData;
        this.joinStatus = new MutableLiveData(null);
        this.joinStatusView = this.joinStatus;
        this.rankingVisible = new MutableLiveData(null);
        this.rankingVisibleView = this.rankingVisible;
        this.slideSetting = new MutableLiveData(null);
        this.slideSettingView = this.slideSetting;
        this.soundSetting = new MutableLiveData(null);
        this.soundSettingView = this.soundSetting;
        this.subscriptionLive = new MutableLiveData(null);
        this.subscriptionView = this.subscriptionLive;
        this.errorLive = new MutableLiveData(null);
        this.errorView = this.errorLive;
    }

    public final void updatePlan(BonusTimeRepositoryImpl bonusTimeRepositoryImpl, SubscriptionManager subscriptionManager) {
        PlanType plan = subscriptionManager.getCurrentPlan();
        this.subscriptionLive.postValue(plan);
        // Only the two standard plans skip the bonus-time load; any other plan, including null,
        // launches BonusTimeLoader.
        if (plan != PlanType.STANDARD_MONTHLY && plan != PlanType.STANDARD_YEARLY) {
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BonusTimeLoader(bonusTimeRepositoryImpl, this));
        } else if (this.errorLive.getValue() != null) {
            this.errorLive.postValue(null);
        }

    }

    // Ignored while a request is already in progress.
    public final void loadJoinRanking(ContentService contentService) {
        Object current = this.stateView.getValue();
        LoadingResponse loading = LoadingResponse.INSTANCE;
        // Example: on a double tap, the first call sets Loading, so the second finds Loading here
        // and returns without starting a second request.
        if (Intrinsics.areEqual(current, loading)) {
            return;
        }
        this.stateData.setValue(loading);
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new JoinRankingLoader(contentService, this));
    }

    // Ignored while a request is already in progress.
    public final void setJoinRanking(boolean join, ContentService contentService) {
        Object current = this.stateView.getValue();
        LoadingResponse loading = LoadingResponse.INSTANCE;
        if (Intrinsics.areEqual(current, loading)) {
            return;
        }
        // setValue rather than postValue, so a call right after this one sees Loading in the
        // guard.
        this.stateData.setValue(loading);
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new JoinRankingUpdater(contentService, join, this));
    }

    public final void setRankingVisible(boolean visible, ContentService contentService) {
        // Writes the flag to local preferences; no network request is made here.
        if (new PreferenceStore().putBooleanValue(PrefKey.USER_SCORE_RANKING_VISIBLE, visible)) {
            new SuccessResult(Unit.INSTANCE);
        } else {
            new ErrorResult(ServiceError.Companion.getDEFAULT());
        }
        // The ContentService must be a SongRemoteRepository, because it is cast here to read the
        // stored visibility back; any other type throws ClassCastException.
        this.rankingVisible.postValue(((SongRemoteRepository) contentService).getUserScoreRankingVisible());
    }

}
