/*
 * Dialog button handler for two ranking toggles on the settings screen, with buttonId selecting
 * the behaviour. Id 0 clears the fragment's cached join flag and sends the join toggle's checked
 * state to the view model. Any other id sends the visibility toggle's state, then logs an OFF
 * display tap and sets the ranking status user property to OFF. Both branches do nothing once the
 * fragment is no longer added.
 */
package app.settings;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import android.content.DialogInterface;
import android.widget.ToggleButton;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.internal.play_billing.f3_2;

import jp.co.renbezo.karaokejoysound.ui.settings.SettingsFragment;

import app.playback.AnalyticsEvents;
import app.playback.AnalyticsTracker;
import app.playback.UserGroups;

import kotlin.jvm.internal.Intrinsics;
public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {
    public final int buttonId;
    public final SettingsFragment fragment;
    public final ToggleButton toggle;

    public SettingsDialogClickListener(SettingsFragment settingsFragment, ToggleButton toggleButton, int i) {
        this.buttonId = i;
        this.fragment = settingsFragment;
        this.toggle = toggleButton;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.buttonId;
        ToggleButton toggleButton = this.toggle;
        SettingsFragment settingsFragment = this.fragment;
        // Only buttonId picks the branch; the dialog's which argument i is ignored, so the same
        // action runs for whichever button this listener is on.
        switch (i2) {
            case 0:
                int defaultValue = SettingsFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                Intrinsics.checkNotNullParameter(toggleButton, "$joinToggle");
                // Skipped entirely if the dialog outlives the fragment's attachment.
                if (settingsFragment.isAdded()) {
                    // The cache is set to FALSE whatever the toggle state, before the update is
                    // sent.
                    settingsFragment.joinScoreRankingCache = Boolean.FALSE;
                    settingsFragment.getSettingsViewModel().setJoinRanking(toggleButton.isChecked(), settingsFragment.getSettingsRepository());
                    return;
                }
                return;
            default:
                int defaultValue2 = SettingsFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                Intrinsics.checkNotNullParameter(toggleButton, "$visibleToggle");
                // Needed here because requireActivity below throws when the fragment is detached.
                if (settingsFragment.isAdded()) {
                    // The update uses the toggle's current state, while both analytics records
                    // below always say OFF.
                    settingsFragment.getSettingsViewModel().setRankingVisible(toggleButton.isChecked(), settingsFragment.getSettingsRepository());
                    FragmentActivity requireActivity = settingsFragment.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
                    AnalyticsTracker w = f3_2.w(requireActivity);
                    if (w != null) {
                        w.logScreenView(AnalyticsEvents.tapJoinScoreRankingDisplay, MapsKt.mapOf(new Pair("scoringranking_setting_display", "OFF")));
                    }
                    FragmentActivity requireActivity2 = settingsFragment.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(requireActivity2, "requireActivity(...)");
                    AnalyticsTracker w2 = f3_2.w(requireActivity2);
                    // Without a tracker neither the event nor the user property is recorded, but
                    // the update above has already been sent.
                    if (w2 != null) {
                        w2.setUserProperty(UserGroups.joinRankingStatus, "OFF");
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
