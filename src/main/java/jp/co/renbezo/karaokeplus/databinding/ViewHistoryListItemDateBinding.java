/*
 * Date header row of the play history list.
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
 * Binds the date header row of the history list, whose single text view is required.
 */
public final class ViewHistoryListItemDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The one text view in the header; the caller sets the date text on it.
   */
  @NonNull
  public final AppCompatTextView historyListItemDate;

  private ViewHistoryListItemDateBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView historyListItemDate) {
    this.rootView = rootView;
    this.historyListItemDate = historyListItemDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHistoryListItemDateBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent form: no layout params from a list, and the row stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHistoryListItemDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attachToParent true needs a non-null parent for
    // the addView below.
    View root = inflater.inflate(R.layout.view_history_list_item_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHistoryListItemDateBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the exception names the first missing one.
    int id;
    missingId: {
      id = R.id.history_list_item_date;
      // findChildViewById skips the root itself, so history_list_item_date must be on a descendant
      // of the root.
      AppCompatTextView historyListItemDate = ViewBindings.findChildViewById(rootView, id);
      if (historyListItemDate == null) {
        break missingId;
      }

      // Reached only after the lookup succeeds; the cast requires a ConstraintLayout root.
      return new ViewHistoryListItemDateBinding((ConstraintLayout) rootView, historyListItemDate);
    }
    // The only path here is an absent history_list_item_date, and the message carries its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
