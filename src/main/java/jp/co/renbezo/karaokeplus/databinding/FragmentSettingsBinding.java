/*
 * Settings main screen: ranking toggles, nickname, voice range, slide/sound toggles and the
 * account rows.
 */
package jp.co.renbezo.karaokeplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.co.renbezo.karaokeplus.R;

/**
 * Gives typed access to the settings screen's views from fragment_settings: a bonus-time banner,
 * nickname texts, two ranking toggles with an error panel and retry button, the voice range row,
 * background-slide and result-sound toggles, and the bluetooth, performance and three mypage rows.
 * inflate builds the tree and passes it to bind. bind resolves all sixteen IDs in a fixed order
 * and calls the private constructor only after each lookup succeeds, so every public field is
 * non-null once an instance exists. Every ID is searched from the root, whatever its nesting in
 * the layout.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding, so the banner's inner views are reached through it rather than through this
   * class.
   */
  @NonNull
  public final ViewBonusTimeBinding viewBonusTime;

  @NonNull
  public final AppCompatTextView nicknameView;

  @NonNull
  public final AppCompatTextView nicknameInfoTextView;

  /**
   * Platform ToggleButtons; their checked state is whatever the layout sets, and this class
   * neither reads nor changes it.
   */
  @NonNull
  public final ToggleButton joinScoreRankingToggle;

  @NonNull
  public final ToggleButton visibleScoreRankingToggle;

  /**
   * The error panel and the retry button are separate lookups from the root, so the button field
   * stays valid wherever the button sits in the layout.
   */
  @NonNull
  public final ConstraintLayout rankingFetchErrorView;

  @NonNull
  public final AppCompatButton rankingFetchRetryButton;

  /**
   * The voice range area and the voice range text are two independent fields, each found by its
   * own ID.
   */
  @NonNull
  public final LinearLayout voiceRangeAreaView;

  @NonNull
  public final AppCompatTextView voiceRangeView;

  @NonNull
  public final ToggleButton backgroundSlideToggle;

  @NonNull
  public final ToggleButton resultSoundToggle;

  @NonNull
  public final AppCompatTextView bluetoothSettingView;

  @NonNull
  public final AppCompatTextView performanceSettingView;

  @NonNull
  public final AppCompatTextView mypageIdPasswordView;

  @NonNull
  public final AppCompatTextView mypageRestoreView;

  @NonNull
  public final AppCompatTextView mypageDeleteView;

  /**
   * Arguments are positional, and many share a type, so two AppCompatTextView or ToggleButton
   * arguments swapped at the call in bind would still compile but label the wrong views; keep both
   * lists in field order.
   */
  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull ViewBonusTimeBinding viewBonusTime, @NonNull AppCompatTextView nicknameView, @NonNull AppCompatTextView nicknameInfoTextView, @NonNull ToggleButton joinScoreRankingToggle, @NonNull ToggleButton visibleScoreRankingToggle, @NonNull ConstraintLayout rankingFetchErrorView, @NonNull AppCompatButton rankingFetchRetryButton, @NonNull LinearLayout voiceRangeAreaView, @NonNull AppCompatTextView voiceRangeView, @NonNull ToggleButton backgroundSlideToggle, @NonNull ToggleButton resultSoundToggle, @NonNull AppCompatTextView bluetoothSettingView, @NonNull AppCompatTextView performanceSettingView, @NonNull AppCompatTextView mypageIdPasswordView, @NonNull AppCompatTextView mypageRestoreView, @NonNull AppCompatTextView mypageDeleteView) {
    this.rootView = rootView;
    this.viewBonusTime = viewBonusTime;
    this.nicknameView = nicknameView;
    this.nicknameInfoTextView = nicknameInfoTextView;
    this.joinScoreRankingToggle = joinScoreRankingToggle;
    this.visibleScoreRankingToggle = visibleScoreRankingToggle;
    this.rankingFetchErrorView = rankingFetchErrorView;
    this.rankingFetchRetryButton = rankingFetchRetryButton;
    this.voiceRangeAreaView = voiceRangeAreaView;
    this.voiceRangeView = voiceRangeView;
    this.backgroundSlideToggle = backgroundSlideToggle;
    this.resultSoundToggle = resultSoundToggle;
    this.bluetoothSettingView = bluetoothSettingView;
    this.performanceSettingView = performanceSettingView;
    this.mypageIdPasswordView = mypageIdPasswordView;
    this.mypageRestoreView = mypageRestoreView;
    this.mypageDeleteView = mypageDeleteView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's XML layout params are not applied; use the three-argument form
    // when adding to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent builds the root's layout params and the root itself is returned; attaching by hand
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the exception names the first missing one.
    int id;
    missingId: {
      id = R.id.view_bonus_time;
      View viewBonusTime = ViewBindings.findChildViewById(rootView, id);
      if (viewBonusTime == null) {
        break missingId;
      }
      // The banner binding is built before the other fifteen lookups; if a later ID is absent it
      // is discarded, and anything its own bind throws passes out uncaught.
      ViewBonusTimeBinding binding_viewBonusTime = ViewBonusTimeBinding.bind(viewBonusTime);

      id = R.id.nickname_view;
      AppCompatTextView nicknameView = ViewBindings.findChildViewById(rootView, id);
      if (nicknameView == null) {
        break missingId;
      }

      id = R.id.nickname_info_text_view;
      AppCompatTextView nicknameInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (nicknameInfoTextView == null) {
        break missingId;
      }

      // The two ranking toggles are looked up join first, then visible, so when both are absent
      // the join toggle is the one reported.
      id = R.id.join_score_ranking_toggle;
      ToggleButton joinScoreRankingToggle = ViewBindings.findChildViewById(rootView, id);
      if (joinScoreRankingToggle == null) {
        break missingId;
      }

      id = R.id.visible_score_ranking_toggle;
      ToggleButton visibleScoreRankingToggle = ViewBindings.findChildViewById(rootView, id);
      if (visibleScoreRankingToggle == null) {
        break missingId;
      }

      id = R.id.ranking_fetch_error_view;
      ConstraintLayout rankingFetchErrorView = ViewBindings.findChildViewById(rootView, id);
      if (rankingFetchErrorView == null) {
        break missingId;
      }

      id = R.id.ranking_fetch_retry_button;
      AppCompatButton rankingFetchRetryButton = ViewBindings.findChildViewById(rootView, id);
      if (rankingFetchRetryButton == null) {
        break missingId;
      }

      id = R.id.voice_range_area_view;
      LinearLayout voiceRangeAreaView = ViewBindings.findChildViewById(rootView, id);
      if (voiceRangeAreaView == null) {
        break missingId;
      }

      id = R.id.voice_range_view;
      AppCompatTextView voiceRangeView = ViewBindings.findChildViewById(rootView, id);
      if (voiceRangeView == null) {
        break missingId;
      }

      id = R.id.background_slide_toggle;
      ToggleButton backgroundSlideToggle = ViewBindings.findChildViewById(rootView, id);
      if (backgroundSlideToggle == null) {
        break missingId;
      }

      id = R.id.result_sound_toggle;
      ToggleButton resultSoundToggle = ViewBindings.findChildViewById(rootView, id);
      if (resultSoundToggle == null) {
        break missingId;
      }

      id = R.id.bluetooth_setting_view;
      AppCompatTextView bluetoothSettingView = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothSettingView == null) {
        break missingId;
      }

      id = R.id.performance_setting_view;
      AppCompatTextView performanceSettingView = ViewBindings.findChildViewById(rootView, id);
      if (performanceSettingView == null) {
        break missingId;
      }

      id = R.id.mypage_id_password_view;
      AppCompatTextView mypageIdPasswordView = ViewBindings.findChildViewById(rootView, id);
      if (mypageIdPasswordView == null) {
        break missingId;
      }

      id = R.id.mypage_restore_view;
      AppCompatTextView mypageRestoreView = ViewBindings.findChildViewById(rootView, id);
      if (mypageRestoreView == null) {
        break missingId;
      }

      id = R.id.mypage_delete_view;
      AppCompatTextView mypageDeleteView = ViewBindings.findChildViewById(rootView, id);
      if (mypageDeleteView == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a ConstraintLayout; the
      // argument order here must match the constructor's parameter order.
      return new FragmentSettingsBinding((ConstraintLayout) rootView, binding_viewBonusTime, nicknameView, nicknameInfoTextView, joinScoreRankingToggle, visibleScoreRankingToggle, rankingFetchErrorView, rankingFetchRetryButton, voiceRangeAreaView, voiceRangeView, backgroundSlideToggle, resultSoundToggle, bluetoothSettingView, performanceSettingView, mypageIdPasswordView, mypageRestoreView, mypageDeleteView);
    }
    // Names the first absent ID in package:type/name form, e.g. ending in
    // id/ranking_fetch_retry_button when the retry button is absent, in which case the nine IDs
    // after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
