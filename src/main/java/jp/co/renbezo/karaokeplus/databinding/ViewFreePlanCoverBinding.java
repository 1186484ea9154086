/*
 * Free-plan cover laid over paid-only content: backdrop, card with the message, monthly price, trial button and its notes, and the bonus-time notes.
 */
package jp.co.renbezo.karaokeplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.co.renbezo.karaokeplus.R;

/**
 * Binds seven required children of the free-plan cover; bind checks them in the order the fields
 * are declared and throws for the first one absent, so a complete binding always has every field
 * set.
 */
public final class ViewFreePlanCoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout child distinct from rootView; findChildViewById does not match the root, so
   * this id must sit on a descendant for bind to succeed.
   */
  @NonNull
  public final ConstraintLayout freePlanCoverTransparentBg;

  /**
   * The card that holds the message, price, trial and notes text views.
   */
  @NonNull
  public final CardView freePlanCoverCard;

  @NonNull
  public final AppCompatTextView freePlanCoverMessage;

  /**
   * The monthly price line; like the other text fields it is a plain AppCompatTextView whose text
   * the caller sets.
   */
  @NonNull
  public final AppCompatTextView freePlanCoverMonthly;

  /**
   * The trial text view, kept apart from its notes so each can be changed on its own.
   */
  @NonNull
  public final AppCompatTextView freePlanCoverTrial;

  @NonNull
  public final AppCompatTextView freePlanCoverTrialNotes;

  @NonNull
  public final AppCompatTextView freePlanCoverBonusTimeNotes;

  private ViewFreePlanCoverBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout freePlanCoverTransparentBg, @NonNull CardView freePlanCoverCard, @NonNull AppCompatTextView freePlanCoverMessage, @NonNull AppCompatTextView freePlanCoverMonthly, @NonNull AppCompatTextView freePlanCoverTrial, @NonNull AppCompatTextView freePlanCoverTrialNotes, @NonNull AppCompatTextView freePlanCoverBonusTimeNotes) {
    this.rootView = rootView;
    this.freePlanCoverTransparentBg = freePlanCoverTransparentBg;
    this.freePlanCoverCard = freePlanCoverCard;
    this.freePlanCoverMessage = freePlanCoverMessage;
    this.freePlanCoverMonthly = freePlanCoverMonthly;
    this.freePlanCoverTrial = freePlanCoverTrial;
    this.freePlanCoverTrialNotes = freePlanCoverTrialNotes;
    this.freePlanCoverBonusTimeNotes = freePlanCoverBonusTimeNotes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFreePlanCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent form: the cover gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFreePlanCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToRoot is false and the add is done below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_free_plan_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFreePlanCoverBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the exception names the first missing one.
    int id;
    missingId: {
      // The background is looked up first; with the order below, one absent id stops bind at once
      // and later ids are never searched.
      id = R.id.free_plan_cover_transparent_bg;
      ConstraintLayout freePlanCoverTransparentBg = ViewBindings.findChildViewById(rootView, id);
      if (freePlanCoverTransparentBg == null) {
        break missingId;
      }

      // From here each step reassigns id before its lookup, so the exit reports the view that
      // failed, not an earlier one.
      id = R.id.free_plan_cover_card;
      CardView freePlanCoverCard = ViewBindings.findChildViewById(rootView, id);
      if (freePlanCoverCard == null) {
        break missingId;
      }

      id = R.id.free_plan_cover_message;
      AppCompatTextView freePlanCoverMessage = ViewBindings.findChildViewById(rootView, id);
      if (freePlanCoverMessage == null) {
        break missingId;
      }

      id = R.id.free_plan_cover_monthly;
      AppCompatTextView freePlanCoverMonthly = ViewBindings.findChildViewById(rootView, id);
      if (freePlanCoverMonthly == null) {
        break missingId;
      }

      // Example: if the trial view and the trial notes are both absent, bind stops here and the
      // message names free_plan_cover_trial, never free_plan_cover_trial_notes.
      id = R.id.free_plan_cover_trial;
      AppCompatTextView freePlanCoverTrial = ViewBindings.findChildViewById(rootView, id);
      if (freePlanCoverTrial == null) {
        break missingId;
      }

      id = R.id.free_plan_cover_trial_notes;
      AppCompatTextView freePlanCoverTrialNotes = ViewBindings.findChildViewById(rootView, id);
      if (freePlanCoverTrialNotes == null) {
        break missingId;
      }

      // The last required view; passing this check means all seven were found.
      id = R.id.free_plan_cover_bonus_time_notes;
      AppCompatTextView freePlanCoverBonusTimeNotes = ViewBindings.findChildViewById(rootView, id);
      if (freePlanCoverBonusTimeNotes == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // after all seven lookups succeed.
      return new ViewFreePlanCoverBinding((ConstraintLayout) rootView, freePlanCoverTransparentBg, freePlanCoverCard, freePlanCoverMessage, freePlanCoverMonthly, freePlanCoverTrial, freePlanCoverTrialNotes, freePlanCoverBonusTimeNotes);
    }
    // Reached only through break; getResourceName yields the package:type/entry form of the failed
    // id, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
