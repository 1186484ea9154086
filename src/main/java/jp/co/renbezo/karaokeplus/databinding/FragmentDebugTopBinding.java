/*
 * Debug menu: debug mode, ad flag and plan overrides, server target, bonus time and storage
 * tools.
 */
package jp.co.renbezo.karaokeplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import jp.co.renbezo.karaokeplus.R;

/**
 * Gives typed access to fragment_debug_top. bind looks up 27 views and refuses to build the
 * binding if any one is absent, so a layout that drops a row fails at bind time rather than on
 * first use.
 */
public final class FragmentDebugTopBinding implements ViewBinding {
  /**
   * The FrameLayout root. debugView below is a separate LinearLayout found beneath it.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Searched first, so if it is absent its id is the one reported, even when other views are
   * missing too.
   */
  @NonNull
  public final LinearLayout debugView;

  /**
   * The three ToggleButton fields carry on/off state through isChecked and setChecked. bind sets
   * no initial state on any of them.
   */
  @NonNull
  public final ToggleButton debugModeToggle;

  @NonNull
  public final ToggleButton debugAdProductionFlag;

  /**
   * Separate from debugPlanGroup. bind finds the two independently and does not link them.
   */
  @NonNull
  public final ToggleButton debugPlanToggle;

  /**
   * getCheckedButtonId on this group returns the selected button's id, which can be compared with
   * the ids of the four plan buttons below.
   */
  @NonNull
  public final MaterialButtonToggleGroup debugPlanGroup;

  /**
   * The four plan buttons are bound by their own ids; bind does not check that they are children
   * of debugPlanGroup.
   */
  @NonNull
  public final MaterialButton planFreeButton;

  @NonNull
  public final MaterialButton planLiteButton;

  @NonNull
  public final MaterialButton planStandardMonthButton;

  @NonNull
  public final MaterialButton planStandardYearButton;

  /**
   * A second toggle group, paired with spcDev and spcStg in the same way the plan group is paired
   * with its buttons.
   */
  @NonNull
  public final MaterialButtonToggleGroup debugSpcGroup;

  @NonNull
  public final MaterialButton spcDev;

  @NonNull
  public final MaterialButton spcStg;

  /**
   * debugBillingView, debugScoreRankingView and debugVoiceRangeView are typed only as TextView;
   * bind puts no text on them.
   */
  @NonNull
  public final TextView debugBillingView;

  @NonNull
  public final TextView debugScoreRankingView;

  @NonNull
  public final TextView debugVoiceRangeView;

  /**
   * Three fixed-amount buttons. The free-amount case uses debugBonusTimeText together with
   * debugBonusTimeTextMinutes.
   */
  @NonNull
  public final Button debugBonusTimeOneMinutes;

  @NonNull
  public final Button debugBonusTimeFiveMinutes;

  @NonNull
  public final Button debugBonusTimeTenMinutes;

  /**
   * Its content is read as text through getText. bind applies no input filter, so parsing and
   * range checks are left to callers.
   */
  @NonNull
  public final EditText debugBonusTimeText;

  @NonNull
  public final Button debugBonusTimeTextMinutes;

  /**
   * The same rule applies to the storage text: bind imposes no format on it.
   */
  @NonNull
  public final EditText debugStorageText;

  @NonNull
  public final Button debugChangeStorageButton;

  /**
   * A LinearLayout row rather than a Button, with its label in the separate debugResetAdCountText.
   * Clicks therefore go on this row, while text updates go on the TextView.
   */
  @NonNull
  public final LinearLayout debugResetAdCount;

  @NonNull
  public final TextView debugResetAdCountText;

  /**
   * These three rows are also LinearLayouts; only their view type is fixed here.
   */
  @NonNull
  public final LinearLayout debugResetEarphoneDialog;

  @NonNull
  public final LinearLayout debugResetFirstBonustimeTarget;

  @NonNull
  public final LinearLayout debugForceCrashView;

  /**
   * Takes the root plus 27 views by position. Several share a type (six MaterialButtons, five
   * Buttons, five LinearLayouts, four TextViews, three ToggleButtons), so a reordered argument
   * still compiles and wires the wrong view to a field.
   */
  private FragmentDebugTopBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout debugView, @NonNull ToggleButton debugModeToggle, @NonNull ToggleButton debugAdProductionFlag, @NonNull ToggleButton debugPlanToggle, @NonNull MaterialButtonToggleGroup debugPlanGroup, @NonNull MaterialButton planFreeButton, @NonNull MaterialButton planLiteButton, @NonNull MaterialButton planStandardMonthButton, @NonNull MaterialButton planStandardYearButton, @NonNull MaterialButtonToggleGroup debugSpcGroup, @NonNull MaterialButton spcDev, @NonNull MaterialButton spcStg, @NonNull TextView debugBillingView, @NonNull TextView debugScoreRankingView, @NonNull TextView debugVoiceRangeView, @NonNull Button debugBonusTimeOneMinutes, @NonNull Button debugBonusTimeFiveMinutes, @NonNull Button debugBonusTimeTenMinutes, @NonNull EditText debugBonusTimeText, @NonNull Button debugBonusTimeTextMinutes, @NonNull EditText debugStorageText, @NonNull Button debugChangeStorageButton, @NonNull LinearLayout debugResetAdCount, @NonNull TextView debugResetAdCountText, @NonNull LinearLayout debugResetEarphoneDialog, @NonNull LinearLayout debugResetFirstBonustimeTarget, @NonNull LinearLayout debugForceCrashView) {
    this.rootView = rootView;
    this.debugView = debugView;
    this.debugModeToggle = debugModeToggle;
    this.debugAdProductionFlag = debugAdProductionFlag;
    this.debugPlanToggle = debugPlanToggle;
    this.debugPlanGroup = debugPlanGroup;
    this.planFreeButton = planFreeButton;
    this.planLiteButton = planLiteButton;
    this.planStandardMonthButton = planStandardMonthButton;
    this.planStandardYearButton = planStandardYearButton;
    this.debugSpcGroup = debugSpcGroup;
    this.spcDev = spcDev;
    this.spcStg = spcStg;
    this.debugBillingView = debugBillingView;
    this.debugScoreRankingView = debugScoreRankingView;
    this.debugVoiceRangeView = debugVoiceRangeView;
    this.debugBonusTimeOneMinutes = debugBonusTimeOneMinutes;
    this.debugBonusTimeFiveMinutes = debugBonusTimeFiveMinutes;
    this.debugBonusTimeTenMinutes = debugBonusTimeTenMinutes;
    this.debugBonusTimeText = debugBonusTimeText;
    this.debugBonusTimeTextMinutes = debugBonusTimeTextMinutes;
    this.debugStorageText = debugStorageText;
    this.debugChangeStorageButton = debugChangeStorageButton;
    this.debugResetAdCount = debugResetAdCount;
    this.debugResetAdCountText = debugResetAdCountText;
    this.debugResetEarphoneDialog = debugResetEarphoneDialog;
    this.debugResetFirstBonustimeTarget = debugResetFirstBonustimeTarget;
    this.debugForceCrashView = debugForceCrashView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDebugTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes have no parent to produce layout
    // params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDebugTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value this layout's root, which the FrameLayout cast in
    // bind needs.
    View root = inflater.inflate(R.layout.fragment_debug_top, parent, false);
    if (attachToParent) {
      // With attachToParent true, the parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDebugTopBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the exception names the first missing one.
    int id;
    // All 27 lookups follow the same pattern. The first absent view ends the block, so once one is
    // missing the later views are never searched for.
    missingId: {
      id = R.id.debug_view;
      LinearLayout debugView = ViewBindings.findChildViewById(rootView, id);
      if (debugView == null) {
        break missingId;
      }

      id = R.id.debug_mode_toggle;
      ToggleButton debugModeToggle = ViewBindings.findChildViewById(rootView, id);
      if (debugModeToggle == null) {
        break missingId;
      }

      id = R.id.debug_ad_production_flag;
      ToggleButton debugAdProductionFlag = ViewBindings.findChildViewById(rootView, id);
      if (debugAdProductionFlag == null) {
        break missingId;
      }

      id = R.id.debug_plan_toggle;
      ToggleButton debugPlanToggle = ViewBindings.findChildViewById(rootView, id);
      if (debugPlanToggle == null) {
        break missingId;
      }

      id = R.id.debug_plan_group;
      MaterialButtonToggleGroup debugPlanGroup = ViewBindings.findChildViewById(rootView, id);
      if (debugPlanGroup == null) {
        break missingId;
      }

      // Each lookup searches the whole subtree below the root, so here it makes no difference
      // whether the plan buttons are nested inside the group. With duplicate ids, the first match
      // in child order wins.
      id = R.id.plan_free_button;
      MaterialButton planFreeButton = ViewBindings.findChildViewById(rootView, id);
      if (planFreeButton == null) {
        break missingId;
      }

      id = R.id.plan_lite_button;
      MaterialButton planLiteButton = ViewBindings.findChildViewById(rootView, id);
      if (planLiteButton == null) {
        break missingId;
      }

      id = R.id.plan_standard_month_button;
      MaterialButton planStandardMonthButton = ViewBindings.findChildViewById(rootView, id);
      if (planStandardMonthButton == null) {
        break missingId;
      }

      id = R.id.plan_standard_year_button;
      MaterialButton planStandardYearButton = ViewBindings.findChildViewById(rootView, id);
      if (planStandardYearButton == null) {
        break missingId;
      }

      id = R.id.debug_spc_group;
      MaterialButtonToggleGroup debugSpcGroup = ViewBindings.findChildViewById(rootView, id);
      if (debugSpcGroup == null) {
        break missingId;
      }

      id = R.id.spc_dev;
      MaterialButton spcDev = ViewBindings.findChildViewById(rootView, id);
      if (spcDev == null) {
        break missingId;
      }

      id = R.id.spc_stg;
      MaterialButton spcStg = ViewBindings.findChildViewById(rootView, id);
      if (spcStg == null) {
        break missingId;
      }

      id = R.id.debug_billing_view;
      TextView debugBillingView = ViewBindings.findChildViewById(rootView, id);
      if (debugBillingView == null) {
        break missingId;
      }

      id = R.id.debug_score_ranking_view;
      TextView debugScoreRankingView = ViewBindings.findChildViewById(rootView, id);
      if (debugScoreRankingView == null) {
        break missingId;
      }

      id = R.id.debug_voice_range_view;
      TextView debugVoiceRangeView = ViewBindings.findChildViewById(rootView, id);
      if (debugVoiceRangeView == null) {
        break missingId;
      }

      id = R.id.debug_bonus_time_one_minutes;
      Button debugBonusTimeOneMinutes = ViewBindings.findChildViewById(rootView, id);
      if (debugBonusTimeOneMinutes == null) {
        break missingId;
      }

      id = R.id.debug_bonus_time_five_minutes;
      Button debugBonusTimeFiveMinutes = ViewBindings.findChildViewById(rootView, id);
      if (debugBonusTimeFiveMinutes == null) {
        break missingId;
      }

      id = R.id.debug_bonus_time_ten_minutes;
      Button debugBonusTimeTenMinutes = ViewBindings.findChildViewById(rootView, id);
      if (debugBonusTimeTenMinutes == null) {
        break missingId;
      }

      id = R.id.debug_bonus_time_text;
      EditText debugBonusTimeText = ViewBindings.findChildViewById(rootView, id);
      if (debugBonusTimeText == null) {
        break missingId;
      }

      id = R.id.debug_bonus_time_text_minutes;
      Button debugBonusTimeTextMinutes = ViewBindings.findChildViewById(rootView, id);
      if (debugBonusTimeTextMinutes == null) {
        break missingId;
      }

      id = R.id.debug_storage_text;
      EditText debugStorageText = ViewBindings.findChildViewById(rootView, id);
      if (debugStorageText == null) {
        break missingId;
      }

      id = R.id.debug_change_storage_button;
      Button debugChangeStorageButton = ViewBindings.findChildViewById(rootView, id);
      if (debugChangeStorageButton == null) {
        break missingId;
      }

      id = R.id.debug_reset_ad_count;
      LinearLayout debugResetAdCount = ViewBindings.findChildViewById(rootView, id);
      if (debugResetAdCount == null) {
        break missingId;
      }

      id = R.id.debug_reset_ad_count_text;
      TextView debugResetAdCountText = ViewBindings.findChildViewById(rootView, id);
      if (debugResetAdCountText == null) {
        break missingId;
      }

      id = R.id.debug_reset_earphone_dialog;
      LinearLayout debugResetEarphoneDialog = ViewBindings.findChildViewById(rootView, id);
      if (debugResetEarphoneDialog == null) {
        break missingId;
      }

      id = R.id.debug_reset_first_bonustime_target;
      LinearLayout debugResetFirstBonustimeTarget = ViewBindings.findChildViewById(rootView, id);
      if (debugResetFirstBonustimeTarget == null) {
        break missingId;
      }

      // The last lookup. Reaching the return below means every one of the 27 views was found.
      id = R.id.debug_force_crash_view;
      LinearLayout debugForceCrashView = ViewBindings.findChildViewById(rootView, id);
      if (debugForceCrashView == null) {
        break missingId;
      }

      // Casts the root to FrameLayout, throwing ClassCastException for any other root type. The
      // argument order must match the constructor's parameter list exactly.
      return new FragmentDebugTopBinding((FrameLayout) rootView, debugView, debugModeToggle, debugAdProductionFlag, debugPlanToggle, debugPlanGroup, planFreeButton, planLiteButton, planStandardMonthButton, planStandardYearButton, debugSpcGroup, spcDev, spcStg, debugBillingView, debugScoreRankingView, debugVoiceRangeView, debugBonusTimeOneMinutes, debugBonusTimeFiveMinutes, debugBonusTimeTenMinutes, debugBonusTimeText, debugBonusTimeTextMinutes, debugStorageText, debugChangeStorageButton, debugResetAdCount, debugResetAdCountText, debugResetEarphoneDialog, debugResetFirstBonustimeTarget, debugForceCrashView);
    }
    // id still holds the failed lookup's id, because every step assigns id before it searches.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
