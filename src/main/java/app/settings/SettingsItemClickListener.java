/*
 * Click handler for the settings list, with index choosing the item. Most items act only if the
 * fragment is still added and the object from androidx.navigation.fragment.NavHostFragment.findNavController(fragment).getCurrentDestination() is non-null with an id equal to
 * R.id.fragment_settings; they then log an analytics tap when a tracker exists and pass an action
 * id to navigate. Index 5 and the default case skip the analytics step, and index 4 refreshes the view
 * model from the settings repository with no guard.
 */
package app.settings;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.internal.play_billing.f3_2;

import jp.co.renbezo.karaokejoysound.ui.settings.SettingsFragment;
import jp.co.renbezo.karaokeplus.R;

import app.playback.AnalyticsEvents;
import app.playback.AnalyticsTracker;

import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavDestination;
public final class SettingsItemClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;
    public final int index;

    public SettingsItemClickListener(SettingsFragment settingsFragment, int i) {
        this.index = i;
        this.fragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        SettingsFragment settingsFragment = this.fragment;
        // There is no case 6, so 6 falls to default along with every index from 8 up.
        switch (i) {
            case 0:
                int defaultValue = SettingsFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                // Checked first because requireActivity below throws once the fragment is
                // detached.
                if (settingsFragment.isAdded()) {
                    NavDestination g = androidx.navigation.fragment.NavHostFragment.findNavController(settingsFragment).getCurrentDestination();
                    // If there is no current destination or it has any other id, neither the event nor the
                    // action runs; e.g. with an id other than fragment_settings the tap is dropped entirely.
                    if (g != null && g.getId() == R.id.fragment_settings) {
                        FragmentActivity requireActivity = settingsFragment.requireActivity();
                        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
                        AnalyticsTracker w = f3_2.w(requireActivity);
                        // A missing tracker skips only the event; the n call still follows.
                        if (w != null) {
                            w.logScreenView(AnalyticsEvents.tapSettingVocalRange, null);
                        }
                        // Only the action id is passed; both trailing arguments are null.
                        androidx.navigation.fragment.NavHostFragment.findNavController(settingsFragment).navigate(R.id.action_settiongs_to_voice_range, null, null);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                int defaultValue2 = SettingsFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                // Index 1 repeats the index 0 guards and differs only in its event and action id.
                if (settingsFragment.isAdded()) {
                    NavDestination g2 = androidx.navigation.fragment.NavHostFragment.findNavController(settingsFragment).getCurrentDestination();
                    if (g2 != null && g2.getId() == R.id.fragment_settings) {
                        FragmentActivity requireActivity2 = settingsFragment.requireActivity();
                        Intrinsics.checkNotNullExpressionValue(requireActivity2, "requireActivity(...)");
                        AnalyticsTracker w2 = f3_2.w(requireActivity2);
                        if (w2 != null) {
                            w2.logScreenView(AnalyticsEvents.tapMyPageIDAndPasswordInfo, null);
                        }
                        androidx.navigation.fragment.NavHostFragment.findNavController(settingsFragment).navigate(R.id.action_settiongs_to_mypage_account, null, null);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                int defaultValue3 = SettingsFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                // Index 2 follows the same order: guards, then the restore event, then the restore
                // action id.
                if (settingsFragment.isAdded()) {
                    NavDestination g3 = androidx.navigation.fragment.NavHostFragment.findNavController(settingsFragment).getCurrentDestination();
                    if (g3 != null && g3.getId() == R.id.fragment_settings) {
                        FragmentActivity requireActivity3 = settingsFragment.requireActivity();
                        Intrinsics.checkNotNullExpressionValue(requireActivity3, "requireActivity(...)");
                        AnalyticsTracker w3 = f3_2.w(requireActivity3);
                        if (w3 != null) {
                            w3.logScreenView(AnalyticsEvents.tapRestoreMyPage, null);
                        }
                        androidx.navigation.fragment.NavHostFragment.findNavController(settingsFragment).navigate(R.id.action_settiongs_to_mypage_restore, null, null);
                        return;
                    }
                    return;
                }
                return;
            case 3:
                int defaultValue4 = SettingsFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                // The delete event is logged before n runs, so it is recorded even if n then
                // throws.
                if (settingsFragment.isAdded()) {
                    NavDestination g4 = androidx.navigation.fragment.NavHostFragment.findNavController(settingsFragment).getCurrentDestination();
                    if (g4 != null && g4.getId() == R.id.fragment_settings) {
                        FragmentActivity requireActivity4 = settingsFragment.requireActivity();
                        Intrinsics.checkNotNullExpressionValue(requireActivity4, "requireActivity(...)");
                        AnalyticsTracker w4 = f3_2.w(requireActivity4);
                        if (w4 != null) {
                            w4.logScreenView(AnalyticsEvents.tapMyPageIDDelete, null);
                        }
                        androidx.navigation.fragment.NavHostFragment.findNavController(settingsFragment).navigate(R.id.action_settiongs_to_mypage_delete, null, null);
                        return;
                    }
                    return;
                }
                return;
            case 4:
                int defaultValue5 = SettingsFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                // No isAdded or id check here, so getSettingsViewModel and getSettingsRepository must work
                // whenever this item is clicked.
                settingsFragment.getSettingsViewModel().loadJoinRanking(settingsFragment.getSettingsRepository());
                return;
            case 5:
                int defaultValue6 = SettingsFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                // Index 5 keeps both guards but logs nothing before passing the performance action
                // id.
                if (settingsFragment.isAdded()) {
                    NavDestination g5 = androidx.navigation.fragment.NavHostFragment.findNavController(settingsFragment).getCurrentDestination();
                    if (g5 != null && g5.getId() == R.id.fragment_settings) {
                        androidx.navigation.fragment.NavHostFragment.findNavController(settingsFragment).navigate(R.id.action_settiongs_to_performance, null, null);
                        return;
                    }
                    return;
                }
                return;
            case 7:
                int defaultValue8 = SettingsFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                // Index 7 matches index 0 apart from the nickname event and action id.
                if (settingsFragment.isAdded()) {
                    NavDestination g7 = androidx.navigation.fragment.NavHostFragment.findNavController(settingsFragment).getCurrentDestination();
                    if (g7 != null && g7.getId() == R.id.fragment_settings) {
                        FragmentActivity requireActivity7 = settingsFragment.requireActivity();
                        Intrinsics.checkNotNullExpressionValue(requireActivity7, "requireActivity(...)");
                        AnalyticsTracker w7 = f3_2.w(requireActivity7);
                        if (w7 != null) {
                            w7.logScreenView(AnalyticsEvents.tapSettingNickname, null);
                        }
                        androidx.navigation.fragment.NavHostFragment.findNavController(settingsFragment).navigate(R.id.action_settiongs_to_nickname, null, null);
                        return;
                    }
                    return;
                }
                return;
            default:
                int defaultValue9 = SettingsFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                // Default logs no event; e.g. index 6 or 9 both pass the Bluetooth action id when
                // the guards hold.
                if (settingsFragment.isAdded()) {
                    NavDestination g8 = androidx.navigation.fragment.NavHostFragment.findNavController(settingsFragment).getCurrentDestination();
                    if (g8 != null && g8.getId() == R.id.fragment_settings) {
                        androidx.navigation.fragment.NavHostFragment.findNavController(settingsFragment).navigate(R.id.action_settiongs_to_bluetooth, null, null);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
