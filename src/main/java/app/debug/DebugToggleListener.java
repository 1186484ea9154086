/*
 * One checked-change listener serves three switches on DebugTopFragment, chosen by id: 0 for debug
 * mode, 1 for the ad production flag, and anything else for the plan section. Cases 0 and 1 write
 * the new state to the view model's preferences with a synchronous commit before updating the
 * matching state, so observers never see a value that is not yet stored. The plan case goes
 * through DebugTopViewModel.setPlan, which both stores and publishes.
 */
package app.debug;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import jp.co.renbezo.karaokejoysound.ui.debug.DebugTopFragment;

import app.model.PlanType;
import app.playback.DebugPlanOption;
import jp.co.renbezo.karaokeplus.databinding.FragmentDebugTopBinding;
import kotlin.jvm.internal.Intrinsics;

public final class DebugToggleListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Selects the behaviour in onCheckedChanged; any value other than 0 or 1 falls to the plan
     * case.
     */
    public final int id;
    public final DebugTopFragment frag;

    public DebugToggleListener(DebugTopFragment debugFragment, int type) {
        this.id = type;
        this.frag = debugFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isEnabled) {
        int i = this.id;
        Object otherObject = this.frag;

        switch(i) {
            case 0: {
                DebugTopFragment frag = (DebugTopFragment)otherObject;
                Intrinsics.checkNotNullParameter((Object)frag, "this$0");

                FragmentDebugTopBinding debugTopBinding = frag.binding;
                Intrinsics.checkNotNull(debugTopBinding);
                // 8 and 0 are View.GONE and View.VISIBLE, so the debug panel is hidden when the
                // switch turns off and shown when it turns on.
                int visibility = 8;
                if(isEnabled) visibility = 0;
                debugTopBinding.debugView.setVisibility(visibility);

                DebugTopViewModel debugTopViewModel = frag.getViewModel();
                debugTopViewModel.getClass();
                DebugPlanOption option = DebugPlanOption.DEBUG_PLAN;
                DebugPreferences preferences = debugTopViewModel.preferences;
                preferences.preferences.edit().putBoolean("is_debug_mode", isEnabled).commit();

                // Set after the commit, so a newly built DebugTopViewModel reads the same value
                // from is_debug_mode in its constructor.
                debugTopViewModel.debugModeState.setValue(isEnabled);
                return;
            }
            case 1: {
                DebugTopFragment frag = (DebugTopFragment)otherObject;
                Intrinsics.checkNotNullParameter((Object)frag, "this$0");

                DebugTopViewModel debugTopViewModel = frag.getViewModel();
                debugTopViewModel.getClass();
                DebugPlanOption option = DebugPlanOption.DEBUG_PLAN;

                DebugPreferences preferences = debugTopViewModel.preferences;
                preferences.preferences.edit().putBoolean("debug_ad_production_flag", isEnabled).commit();

                debugTopViewModel.adProductionFlagState.setValue(isEnabled);
                return;
            }
            default: {
                DebugTopFragment frag = (DebugTopFragment)otherObject;
                Intrinsics.checkNotNullParameter((Object)frag, "this$0");

                // Turning on shows the plan section and picks FREE only when no plan is set yet,
                // so an earlier choice survives the toggle. Turning off hides the section and
                // passes null to setPlan, which also removes the stored debug_plan key.
                if (isEnabled) {
                    FragmentDebugTopBinding debugTopBinding = frag.binding;
                    Intrinsics.checkNotNull(debugTopBinding);
                    debugTopBinding.debugPlanGroup.setVisibility(0);
                    if (frag.getViewModel().planState.getValue() != null) return;

                    DebugTopViewModel viewModel = frag.getViewModel();
                    PlanType freePlan = PlanType.FREE;
                    viewModel.setPlan(freePlan);
                    return;
                } else {
                    FragmentDebugTopBinding debugTopBinding = frag.binding;
                    Intrinsics.checkNotNull(debugTopBinding);
                    debugTopBinding.debugPlanGroup.setVisibility(8);
                    DebugTopViewModel viewModel = frag.getViewModel();
                    PlanType noPlan = null;
                    viewModel.setPlan(noPlan);
                    return;
                }
            }
        }

    }
}
