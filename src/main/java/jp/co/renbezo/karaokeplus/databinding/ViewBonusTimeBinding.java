/*
 * Bonus-time banner of view_bonus_time: the remaining time that CountdownView updates.
 */
package jp.co.renbezo.karaokeplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.co.renbezo.karaokeplus.R;

/**
 * Holds the banner root and its one text view, which bind has already found, so a caller can write
 * the remaining time into bonusTimeRemaining without a lookup of its own.
 */
public final class ViewBonusTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView bonusTimeRemaining;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private ViewBonusTimeBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView bonusTimeRemaining) {
    this.rootView = rootView;
    this.bonusTimeRemaining = bonusTimeRemaining;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBonusTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBonusTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build the root's layout params; attachToRoot
    // is false and the add happens below, so attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.view_bonus_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBonusTimeBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the exception names the first missing one.
    int id;
    missingId: {
      id = R.id.bonus_time_remaining;
      // findChildViewById searches the root's children and their descendants, never the root
      // itself, and returns null when nothing matches.
      AppCompatTextView bonusTimeRemaining = ViewBindings.findChildViewById(rootView, id);
      if (bonusTimeRemaining == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ViewBonusTimeBinding((ConstraintLayout) rootView, bonusTimeRemaining);
    }
    // Reached only through break; getResourceName gives the package:type/entry form, e.g.
    // jp.co.renbezo.karaokeplus:id/bonus_time_remaining.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
