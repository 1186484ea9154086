/*
 * Holds the debug screen's state as a set of state holders and keeps several of them in step with
 * SharedPreferences reached through preferences.preferences. The constructor first creates every
 * holder with a default, then overwrites debug mode, plan, storage threshold and SPC target from
 * stored values. setPlan and setSpcTarget write the store first and publish second, so stored and
 * shown values agree. refreshAdSongs reloads the ad song list from the application, and
 * fetchDebugData launches work in viewModelScope, which is cancelled when the view model is
 * cleared.
 */
package app.debug;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import java.util.LinkedHashMap;
import java.util.Map;

import jp.co.renbezo.karaokejoysound.JoysoundPlusApp;
import jp.co.renbezo.karaokejoysound.entity.PitchHitInfo;
import jp.co.renbezo.karaokejoysound.entity.PitchHitType;
import jp.co.renbezo.karaokejoysound.entity.ScoreDetail;

import app.model.PlanType;
import app.model.VibratoType;
import app.playback.DebugPlanOption;
import app.playback.TargetEnvironment;
import app.remote.BonusTimeRepositoryImpl;
import concurrent.CasHelper;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import app.history.PlayHistoryHelper;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class DebugTopViewModel extends ViewModel {
    /**
     * Built once in the constructor from zero values, TYPE0, an empty list and a single
     * PitchHitInfo of type GOOD.
     */
    public final ScoreDetail dummyScore;
    /**
     * Each Flow/State pair below refers to one holder object, so a value set through either field
     * is seen through the other.
     */
    public final MutableStateFlow debugModeFlow;
    public final MutableStateFlow debugModeState;
    public final MutableStateFlow planFlow;
    public final MutableStateFlow planState;
    public final MutableStateFlow favoriteSongsText;
    public final MutableStateFlow stringState;
    public final MutableStateFlow voiceRangeText;
    public final MutableStateFlow labelState;
    public final MutableStateFlow adSongsFlow;
    public final MutableStateFlow adSongsState;
    public final MutableStateFlow scoreHistoryResult;
    public final MutableStateFlow nullableState;
    public final MutableStateFlow voiceRangeResult;
    public final MutableStateFlow nullableState2;
    public final MutableStateFlow bonusTimeResult;
    public final MutableStateFlow messageState;
    public final MutableStateFlow billingText;
    public final MutableStateFlow textState;
    public final MutableStateFlow storageThresholdFlow;
    public final MutableStateFlow storageThresholdState;
    public final MutableStateFlow adProductionFlagFlow;
    public final MutableStateFlow adProductionFlagState;

    public final MutableStateFlow spcTargetFlow;
    public final MutableStateFlow spcTargetState;
    /**
     * Wraps the SharedPreferences used for every debug key; its preferences field is used
     * wherever a key is read or written directly.
     */
    public final DebugPreferences preferences;

    public DebugTopViewModel() {
        Boolean falseValue = false;
        MutableStateFlow stateFlow = StateFlowKt.MutableStateFlow(falseValue);
        this.debugModeFlow = stateFlow;
        this.debugModeState = stateFlow;
        Object noValue = null;
        stateFlow = StateFlowKt.MutableStateFlow(noValue);
        this.planFlow = stateFlow;
        this.planState = stateFlow;
        stateFlow = StateFlowKt.MutableStateFlow("");
        this.favoriteSongsText = stateFlow;
        this.stringState = stateFlow;
        stateFlow = StateFlowKt.MutableStateFlow("");
        this.voiceRangeText = stateFlow;
        this.labelState = stateFlow;
        EmptyList emptyList = EmptyList.INSTANCE;
        stateFlow = StateFlowKt.MutableStateFlow(emptyList);
        this.adSongsFlow = stateFlow;
        this.adSongsState = stateFlow;
        stateFlow = StateFlowKt.MutableStateFlow(noValue);

        this.scoreHistoryResult = stateFlow;
        this.nullableState = stateFlow;
        stateFlow = StateFlowKt.MutableStateFlow(noValue);
        this.voiceRangeResult = stateFlow;
        this.nullableState2 = stateFlow;
        stateFlow = StateFlowKt.MutableStateFlow(noValue);
        this.bonusTimeResult = stateFlow;
        this.messageState = stateFlow;

        stateFlow = StateFlowKt.MutableStateFlow("");
        this.billingText = stateFlow;
        this.textState = stateFlow;
        // Used when debug_storage_threshold was never stored; the constructor applies the same 500
        // fallback below.
        Long defaultThreshold = 500L;
        stateFlow = StateFlowKt.MutableStateFlow(defaultThreshold);
        this.storageThresholdFlow = stateFlow;
        this.storageThresholdState = stateFlow;
        stateFlow = StateFlowKt.MutableStateFlow(falseValue);
        this.adProductionFlagFlow = stateFlow;
        this.adProductionFlagState = stateFlow;
        // Initial value only; the constructor replaces it from the stored target before returning.
        TargetEnvironment initialTarget = TargetEnvironment.SPC_TARGET_STG;
        stateFlow = StateFlowKt.MutableStateFlow(initialTarget);
        this.spcTargetFlow = stateFlow;
        this.spcTargetState = stateFlow;

        DebugPreferences preferences = new DebugPreferences();
        this.preferences = preferences;
        ScoreDetail dummy = new ScoreDetail("Dummy Data", null, 0.0F, 0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, 0, 0, 0, VibratoType.TYPE0, 0.0F, 0.0F, emptyList, false, 0, 0, CollectionsKt.listOf(DebugSubmitActionsKt.dummyPitchHit()));
        this.dummyScore = dummy;


        DebugPlanOption planOption = DebugPlanOption.DEBUG_PLAN;
        Boolean debugMode = this.preferences.readDebugMode();

        this.debugModeState.setValue(debugMode != null ? debugMode.booleanValue() : false);

        String planName = this.preferences.readDebugString(planOption);

        // Scans PlanType.values() and compares each name() with the stored string. For example, a
        // stored "FREE", as setPlan writes it, selects PlanType.FREE. A name no constant carries
        // leaves planState null, just as a missing key does.
        if (planName != null) {
            PlanType[] plans = PlanType.values();
            int index = 0;
            int length = plans.length;
            PlanType found;
            PlanType candidate;
            while(true) {
                if (index < length) {
                    candidate = plans[index];
                    if (!Intrinsics.areEqual(candidate.name(), planName)) {
                        ++index;
                        continue;
                    }
                } else {
                    candidate = null;
                }

                found = candidate;
                break;
            }
            if (found != null) {
                MutableStateFlow plan = this.planFlow;
                plan.setValue(found);
            }
        }

        MutableStateFlow threshold = this.storageThresholdFlow;
        DebugPreferences holder = this.preferences;
        SharedPreferences sharedPreferences = holder.preferences;
        // contains is checked first, so a missing key yields null and then the 500 fallback
        // instead of the getLong default.
        Long storedThreshold = sharedPreferences.contains("debug_storage_threshold") ? sharedPreferences.getLong("debug_storage_threshold", Long.MIN_VALUE) : null;
        threshold.setValue(storedThreshold != null ? storedThreshold.longValue() : 500L);
        Integer spcTarget = this.preferences.readDebugSpcTarget();

        MutableStateFlow targetFlow;
        TargetEnvironment target = TargetEnvironment.SPC_TARGET_STG;
        // Only a stored value of exactly 0 keeps STG; a missing key or any other number selects
        // DEV. For example, a stored 0 gives STG, and no key gives DEV.
        if (spcTarget == null || spcTarget.intValue() != 0) {
            targetFlow = this.spcTargetFlow;
            target = TargetEnvironment.SPC_TARGET_DEV;
        } else {
            targetFlow = this.spcTargetFlow;
        }
        targetFlow.setValue(target);
    }

    public final void refreshAdSongs() {
        JoysoundPlusApp app = JoysoundPlusApp.instance;
        Intrinsics.checkNotNull(app);
        Map songMap = PlayHistoryHelper.readSongMap(app);
        // A missing stored map is treated as an empty one.
        if (songMap == null) {
            songMap = new LinkedHashMap();
        }

        MutableStateFlow adSongs = this.adSongsFlow;
        // Publishes the shared EmptyList when there are no songs, and otherwise a List of the
        // map's values in the map's iteration order.
        boolean isEmpty = songMap.values().isEmpty();
        if (isEmpty) {
            adSongs.setValue(EmptyList.INSTANCE);
        } else {
            adSongs.setValue(CollectionsKt.toList((Iterable)songMap.values()));
        }
    }

    public final void fetchDebugData(int amount, CasHelper debugRepository, BonusTimeRepositoryImpl repository) {
        // Builds the coroutine body from the amount, both repositories and this view model. It is
        // launched in viewModelScope, so it ends when the view model is cleared.
        BonusTimeFetchLaunch launch = new BonusTimeFetchLaunch(debugRepository, amount, repository, this);
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, launch);
    }

    public final void setPlan(PlanType plan) {
        DebugPreferences holder = this.preferences;
        String planName;
        // A non-null plan stores its name under debug_plan, which the constructor matches back to
        // a constant. A null plan removes the key, so the next constructor leaves planState null.
        if (plan != null && (planName = plan.name()) != null) {
            holder.preferences.edit().putString("debug_plan", planName).commit();
        } else {
            holder.getClass();
            holder.preferences.edit().remove("debug_plan").commit();
        }
        this.planFlow.setValue(plan);
    }

    public final void setSpcTarget(TargetEnvironment target) {
        DebugPreferences holder = this.preferences;
        holder.getClass();
        holder.preferences.edit().putInt("debug_spc_target", target.value).commit();
        // The stored int is target.value, not the ordinal. The constructor compares that stored
        // int with 0 to choose STG.
        this.spcTargetFlow.setValue((Object)target);
    }
}
