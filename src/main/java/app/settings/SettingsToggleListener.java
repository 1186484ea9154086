/*
 * Click handler for the settings screen's toggle buttons; one class serves four toggles, chosen by
 * the mode given at construction. Turning a ranking toggle on writes through SettingsViewModel2 at
 * once, while turning it off only shows a confirmation dialog that the fragment has already
 * prepared, and leaves the change to that dialog. The background-slide and result-sound toggles
 * save the checked state to a PreferenceStore, post the value read back from AppSettings to the
 * view model's LiveData, and log an ON or OFF analytics event. Analytics calls are skipped when no
 * tracker is found for the activity.
 */
package app.settings;

import android.app.Dialog;
import android.view.View;
import android.widget.ToggleButton;

import com.google.android.gms.internal.play_billing.f3_2;

import jp.co.renbezo.karaokejoysound.ui.settings.SettingsFragment;

import app.playback.AnalyticsEvents;
import app.playback.AnalyticsTracker;
import app.playback.PreferenceStore;
import app.playback.PrefKey;
import app.playback.UserGroups;
import app.prefs.AppSettings;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class SettingsToggleListener implements View.OnClickListener {

    public final int mode;
    public final ToggleButton toggle;
    public final SettingsFragment fragment;


    /**
     * Both constructors take the same three values in different argument orders, and both set
     * every final field.
     */
    public SettingsToggleListener(ToggleButton toggle, SettingsFragment fragment, int mode) {
        this.mode = mode;
        this.toggle = toggle;
        this.fragment = fragment;
    }

    // mode: 0 = join ranking, 1 = ranking visibility, 2 = background slide, other = result sound
    @Override
    public final void onClick(View view) {
        switch (this.mode){
            case 0: {
                SettingsToggleListener toggleListener = this;
                // A ToggleButton flips its checked state before the click listener runs, so true
                // here means the user has just switched it on.
                if (toggleListener.toggle.isChecked()) {
                    // Caches the new choice on the fragment before the request. setJoinRanking
                    // ignores the call while an earlier request is still Loading.
                    toggleListener.fragment.joinScoreRankingCache = Boolean.TRUE;
                    toggleListener.fragment.getSettingsViewModel().setJoinRanking(toggleListener.toggle.isChecked(), toggleListener.fragment.getSettingsRepository());
                } else {
                    // Switching off is not written here; only joinToggleAlertDialog is shown. It
                    // must already exist, because show() is called on it directly.
                    Dialog dialog = toggleListener.fragment.joinToggleAlertDialog;
                    dialog.show();
                }

                return;
            }
            case 1: {
                SettingsToggleListener toggleListener = this;
                if (toggleListener.toggle.isChecked()) {
                    // Saves visibility locally through setRankingVisible, which posts the value
                    // read back from the ContentService.
                    toggleListener.fragment.getSettingsViewModel().setRankingVisible(toggleListener.toggle.isChecked(), toggleListener.fragment.getSettingsRepository());
                    AnalyticsTracker tracker = f3_2.w(toggleListener.fragment.requireActivity());
                    if (tracker != null) {
                        tracker.logEvent(AnalyticsEvents.tapJoinScoreRankingDisplay, MapsKt.mapOf(new Pair<>("scoringranking_setting_display", "ON")));
                    }

                    // The tracker is looked up again instead of reused, and each lookup is
                    // null-checked on its own.
                    tracker = f3_2.w(toggleListener.fragment.requireActivity());
                    if (tracker != null) {
                        // Sets the joinRankingStatus user property to ON alongside the event.
                        tracker.setUserProperty(UserGroups.joinRankingStatus, "ON");
                    }
                } else {
                    // As with joining, switching visibility off only opens the fragment's
                    // visibleToggleAlertDialog.
                    Dialog dialog = toggleListener.fragment.visibleToggleAlertDialog;
                    dialog.show();
                }

                return;
            }
            case 2: {
                SettingsToggleListener toggleListener = this;
                SettingsViewModel2 viewModel = toggleListener.fragment.getSettingsViewModel();
                boolean checked = toggleListener.toggle.isChecked();
                toggleListener.fragment.getAppContainer();
                (new PreferenceStore()).putBooleanValue(PrefKey.BG_SLIDE_ANIM, checked);
                // Posts the value read back through AppSettings rather than the checked flag, so
                // observers get what was stored. postValue delivers it on the main thread later.
                viewModel.slideSetting.postValue(AppSettings.isBackgroundSlideEnabled());
                // The toggle is read again here; the two logged events differ only in their ON or
                // OFF parameter.
                if (toggleListener.toggle.isChecked()) {
                    AnalyticsTracker tracker = f3_2.w(toggleListener.fragment.requireActivity());
                    if (tracker != null) {
                        tracker.logEvent(AnalyticsEvents.valueChangedBackgroundSlide, MapsKt.mapOf(new Pair<>("background_setting", "ON")));
                    }
                } else {
                    AnalyticsTracker tracker = f3_2.w(toggleListener.fragment.requireActivity());
                    if (tracker != null) {
                        tracker.logEvent(AnalyticsEvents.valueChangedBackgroundSlide, MapsKt.mapOf(new Pair<>("background_setting", "OFF")));
                    }
                }

                return;
            }
            default: {
                SettingsToggleListener toggleListener = this;
                SettingsViewModel2 viewModel = toggleListener.fragment.getSettingsViewModel();
                boolean checked = toggleListener.toggle.isChecked();
                toggleListener.fragment.getAppContainer();
                (new PreferenceStore()).putBooleanValue(PrefKey.RESULT_SOUND_VALID, checked);
                viewModel.soundSetting.postValue(AppSettings.isResultSoundEnabled());
                if (toggleListener.toggle.isChecked()) {
                    AnalyticsTracker tracker = f3_2.w(toggleListener.fragment.requireActivity());
                    if (tracker != null) {
                        tracker.logEvent(AnalyticsEvents.valueChangedResultSoundSlide, MapsKt.mapOf(new Pair<>("bgmse_setting", "ON")));
                    }
                } else {
                    AnalyticsTracker tracker = f3_2.w(toggleListener.fragment.requireActivity());
                    if (tracker != null) {
                        tracker.logEvent(AnalyticsEvents.valueChangedResultSoundSlide, MapsKt.mapOf(new Pair<>("bgmse_setting", "OFF")));
                    }
                }
                return;
            }
        }
    }

    public SettingsToggleListener(SettingsFragment fragment, ToggleButton toggle, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.toggle = toggle;
    }

}
