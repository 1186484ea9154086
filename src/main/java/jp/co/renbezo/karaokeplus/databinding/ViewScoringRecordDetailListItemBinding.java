/*
 * Scoring record detail row: date, body, rank, remove label and icon, score and score unit.
 */
package jp.co.renbezo.karaokeplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.co.renbezo.karaokeplus.R;

/**
 * Binds the scoring record detail row: its root and seven views found by ID. One of those views is
 * itself a nested ConstraintLayout.
 */
public final class ViewScoringRecordDetailListItemBinding implements ViewBinding {
  /**
   * The root of the row, returned by getRoot. It is a separate view from the nested
   * scoringRecordDetailListItemMain, even though both are ConstraintLayouts.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView scoringRecordDetailListItemDate;

  /**
   * Found under the root by its own ID, so it is a child layout and never the root itself.
   */
  @NonNull
  public final ConstraintLayout scoringRecordDetailListItemMain;

  @NonNull
  public final AppCompatTextView scoringRecordDetailListItemRank;

  @NonNull
  public final AppCompatTextView scoringRecordDetailListItemRemove;

  @NonNull
  public final AppCompatImageView scoringRecordDetailListItemRemoveIcon;

  @NonNull
  public final AppCompatTextView scoringRecordDetailListItemScore;

  @NonNull
  public final AppCompatTextView scoringRecordDetailListItemScoreUnit;

  /**
   * Only stores views that bind has already found and checked for null.
   */
  private ViewScoringRecordDetailListItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView scoringRecordDetailListItemDate, @NonNull ConstraintLayout scoringRecordDetailListItemMain, @NonNull AppCompatTextView scoringRecordDetailListItemRank, @NonNull AppCompatTextView scoringRecordDetailListItemRemove, @NonNull AppCompatImageView scoringRecordDetailListItemRemoveIcon, @NonNull AppCompatTextView scoringRecordDetailListItemScore, @NonNull AppCompatTextView scoringRecordDetailListItemScoreUnit) {
    this.rootView = rootView;
    this.scoringRecordDetailListItemDate = scoringRecordDetailListItemDate;
    this.scoringRecordDetailListItemMain = scoringRecordDetailListItemMain;
    this.scoringRecordDetailListItemRank = scoringRecordDetailListItemRank;
    this.scoringRecordDetailListItemRemove = scoringRecordDetailListItemRemove;
    this.scoringRecordDetailListItemRemoveIcon = scoringRecordDetailListItemRemoveIcon;
    this.scoringRecordDetailListItemScore = scoringRecordDetailListItemScore;
    this.scoringRecordDetailListItemScoreUnit = scoringRecordDetailListItemScoreUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewScoringRecordDetailListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewScoringRecordDetailListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent, while attaching happens only below, when asked for.
    View root = inflater.inflate(R.layout.view_scoring_record_detail_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional add, so the lookups work on the same root either way.
    return bind(root);
  }

  @NonNull
  public static ViewScoringRecordDetailListItemBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the exception names the first missing one.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the return so that control
    // reaches the throw.
    missingId: {
      // Lookups run in order: date, main, rank, remove, remove icon, score, score unit. The first
      // null stops the search.
      id = R.id.scoring_record_detail_list_item_date;
      AppCompatTextView scoringRecordDetailListItemDate = ViewBindings.findChildViewById(rootView, id);
      if (scoringRecordDetailListItemDate == null) {
        break missingId;
      }

      id = R.id.scoring_record_detail_list_item_main;
      // The result is cast to the variable's type on assignment. A view with this ID but of
      // another class therefore throws ClassCastException instead of breaking out.
      ConstraintLayout scoringRecordDetailListItemMain = ViewBindings.findChildViewById(rootView, id);
      if (scoringRecordDetailListItemMain == null) {
        break missingId;
      }

      id = R.id.scoring_record_detail_list_item_rank;
      AppCompatTextView scoringRecordDetailListItemRank = ViewBindings.findChildViewById(rootView, id);
      if (scoringRecordDetailListItemRank == null) {
        break missingId;
      }

      id = R.id.scoring_record_detail_list_item_remove;
      AppCompatTextView scoringRecordDetailListItemRemove = ViewBindings.findChildViewById(rootView, id);
      if (scoringRecordDetailListItemRemove == null) {
        break missingId;
      }

      id = R.id.scoring_record_detail_list_item_remove_icon;
      AppCompatImageView scoringRecordDetailListItemRemoveIcon = ViewBindings.findChildViewById(rootView, id);
      if (scoringRecordDetailListItemRemoveIcon == null) {
        break missingId;
      }

      id = R.id.scoring_record_detail_list_item_score;
      AppCompatTextView scoringRecordDetailListItemScore = ViewBindings.findChildViewById(rootView, id);
      if (scoringRecordDetailListItemScore == null) {
        break missingId;
      }

      id = R.id.scoring_record_detail_list_item_score_unit;
      AppCompatTextView scoringRecordDetailListItemScoreUnit = ViewBindings.findChildViewById(rootView, id);
      if (scoringRecordDetailListItemScoreUnit == null) {
        break missingId;
      }

      // Reached only when all seven views were found. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ViewScoringRecordDetailListItemBinding((ConstraintLayout) rootView, scoringRecordDetailListItemDate, scoringRecordDetailListItemMain, scoringRecordDetailListItemRank, scoringRecordDetailListItemRemove, scoringRecordDetailListItemRemoveIcon, scoringRecordDetailListItemScore, scoringRecordDetailListItemScoreUnit);
    }
    // Example: if only the score unit is absent, six lookups pass and id holds
    // R.id.scoring_record_detail_list_item_score_unit. The message then ends in
    // id/scoring_record_detail_list_item_score_unit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
