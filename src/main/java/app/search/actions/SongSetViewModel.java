/*
 * Holds the song detail screen's state: key, tempo and selected song are read from the
 * SavedStateHandle, while LiveData fields carry plan, loading and lookup results to the UI.
 * updatePlan sets plan-dependent flags and, for non-standard plans, launches a data load. loadSong
 * checks storage and then launches the song fetch. Both jobs run in viewModelScope, so they are
 * cancelled when the view model is cleared.
 */
package app.search.actions;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;


import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.co.renbezo.karaokejoysound.JoysoundPlusApp;
import jp.co.renbezo.karaokejoysound.entity.Song;

import app.history.PlayHistoryHelper;
import app.model.PlanType;
import app.model.ProgressState;
import app.remote.BonusTimeRepositoryImpl;
import app.remote.ContentService;
import app.remote.SongRepository;
import app.remote.SubscriptionManager;
import app.util.StorageSpace;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SongSetViewModel extends ViewModel {
    public Song song;
    public Float cachedValue;
    public final MutableLiveData keyDisplay;
    public final MutableLiveData keyFlow;
    public final MutableLiveData keyLiveData;
    public final MutableLiveData loadingStatus;
    public final MutableLiveData ownedFlag;
    public final MutableLiveData planLiveData;
    public final SavedStateHandle savedState;
    public final MutableLiveData songLiveData;
    public final MutableLiveData songSetKeyFlow;
    public final MutableLiveData tempoFlow;
    public final MutableLiveData tempoLiveData;
    public final MutableLiveData errorFlow = new MutableLiveData(null);
    public PlanType currentPlan = PlanType.FREE;

    public SongSetViewModel(SavedStateHandle savedStateHandle) {
        this.savedState = savedStateHandle;
        this.keyLiveData = new MutableLiveData();
        this.songLiveData = new MutableLiveData();
        this.songSetKeyFlow = new MutableLiveData(null);
        MutableLiveData mutableLiveData = new MutableLiveData();
        mutableLiveData.setValue(Boolean.FALSE);
        this.ownedFlag = mutableLiveData;
        this.tempoLiveData = new MutableLiveData();
        this.tempoFlow = new MutableLiveData(null);
        MutableLiveData mutableLiveData2 = new MutableLiveData(null);
        // keyFlow and keyDisplay are the same LiveData object, so a post to one is seen through
        // the other.
        this.keyFlow = mutableLiveData2;
        this.keyDisplay = mutableLiveData2;
        MutableLiveData mutableLiveData3 = new MutableLiveData();
        // Loading status starts as cancelled, the same value loadSong posts before each attempt.
        mutableLiveData3.setValue(ProgressState.cancelled);
        this.loadingStatus = mutableLiveData3;
        MutableLiveData mutableLiveData4 = new MutableLiveData();
        mutableLiveData4.setValue(Boolean.FALSE);
        this.planLiveData = mutableLiveData4;
        new MutableLiveData(new ArrayList());
    }

    public final void updatePlan(BonusTimeRepositoryImpl searchRepository, SubscriptionManager subscriptionManager, String songNo) {
        PlanType currentPlan = subscriptionManager.getCurrentPlan();
        this.currentPlan = currentPlan;
        if (songNo != null) {
            boolean z = false;
            // planLiveData becomes true only on the FREE plan when the song number appears in the
            // first list of the song set map; any other plan, a null or empty map, or a missing
            // entry posts false, and a null songNo posts nothing.
            if (currentPlan == PlanType.FREE) {
                PlayHistoryHelper.canAddPlayHistory(songNo);
                JoysoundPlusApp joysoundPlusApp = JoysoundPlusApp.instance;
                Intrinsics.checkNotNull(joysoundPlusApp);
                Map songSetMap2 = PlayHistoryHelper.readSongMap(joysoundPlusApp);
                if (songSetMap2 != null && !songSetMap2.values().isEmpty() && ((List) CollectionsKt.first((Iterable) songSetMap2.values())).contains(songNo)) {
                    z = true;
                }
            } else {
                z = false;
            }
            this.planLiveData.postValue(Boolean.valueOf(z));
        }
        // Standard monthly and yearly plans skip the data load and clear keyFlow if it holds a
        // value; every other plan launches LaunchLoadDataCoroutine in viewModelScope.
        if (currentPlan != PlanType.STANDARD_MONTHLY && currentPlan != PlanType.STANDARD_YEARLY) {
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> LaunchLoadDataCoroutineKt.launchLoadDataCoroutine(scope, searchRepository, this, cont));
            return;
        }
        if (this.keyFlow.getValue() != null) {
            this.keyFlow.postValue(null);
        }
    }

    public final void loadSong(String songNo, ContentService client) {
        // Each attempt first posts cancelled; if storage is short, retrying is posted and no fetch
        // starts, so observers learn the storage outcome through this LiveData.
        this.loadingStatus.postValue(ProgressState.cancelled);
        if (!StorageSpace.hasEnoughStorage()) {
            this.loadingStatus.postValue(ProgressState.retrying);
            return;
        }
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SongScoreHistoryLauncher(songNo, client, this));
    }

    /**
     * The song's detail, posted to keyLiveData; the screen calls it for each selected song number.
     */
    public final void loadSongDetail(SongRepository repository, String songNo) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SongDetailLauncher(repository, songNo, this));
    }

    /**
     * Whether the song is a favourite, posted to songLiveData.
     */
    public final void loadFavoriteState(String songNo, ContentService client) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BooleanStatusLauncher(songNo, client, this));
    }

    public final void addFavorite(String songNo, ContentService client) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> LaunchArtistInfoCoroutineKt.launchArtistInfoCoroutine(scope, songNo, client, this, cont));
    }

    public final void removeFavorite(String songNo, ContentService client) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScoreStatusLauncher(songNo, client, this));
    }

    /**
     * The average of the song's posted scores, posted to songSetKeyFlow (null when it can't be had).
     */
    public final void loadAverage(app.remote.ScoreRankingRepository repository, String songNo) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScoreRankingLauncher(repository, songNo, this));
    }

    /**
     * The user's best score of the song, posted to tempoFlow.
     */
    public final void reloadSong(String songNo, ContentService client) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScoreSyncLauncher(songNo, client, this));
    }

    /**
     * Whether the user's ranking block is shown, posted to ownedFlag.
     */
    public final void loadUserStatus(ContentService client) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScoreFlagLauncher(client, this));
    }

    public final jp.co.renbezo.karaokejoysound.ui.data.Song getSelectedSong() {
        return (jp.co.renbezo.karaokejoysound.ui.data.Song) this.savedState.get("SONG");
    }

    /**
     * Returns 0 when no key is stored, the same fallback the key reset in DetailClickListener
     * uses.
     */
    public final int getSongSetKey() {
        Integer num = (Integer) this.savedState.get("SONG_SET_KEY");
        if (num != null) {
            return num.intValue();
        }
        return 0;
    }

    public final int getSongSetTempo() {
        Integer num = (Integer) this.savedState.get("SONG_SET_TEMPO");
        if (num != null) {
            return num.intValue();
        }
        return 0;
    }

    /**
     * Key and tempo are written without a range check; DetailClickListener applies the bounds
     * before calling these setters.
     */
    public final void setSongSetKey(int i) {
        this.savedState.set("SONG_SET_KEY", Integer.valueOf(i));
    }

    public final void setSongSetTempo(int i) {
        this.savedState.set("SONG_SET_TEMPO", Integer.valueOf(i));
    }
}
