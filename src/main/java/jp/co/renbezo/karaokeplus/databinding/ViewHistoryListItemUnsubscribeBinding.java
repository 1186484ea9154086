/*
 * Play history row of a song whose data is no longer available, with its menu button.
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
 * Binds the history row shown for a song whose data is gone: a required text view and a required
 * image view that acts as the row's menu control.
 */
public final class ViewHistoryListItemUnsubscribeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView historyListItemUnsubscribeText;

  /**
   * An AppCompatImageView rather than a button class; any click listener for the menu is attached
   * to it directly.
   */
  @NonNull
  public final AppCompatImageView historyListItemUnsubscribeMenu;

  private ViewHistoryListItemUnsubscribeBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView historyListItemUnsubscribeText, @NonNull AppCompatImageView historyListItemUnsubscribeMenu) {
    this.rootView = rootView;
    this.historyListItemUnsubscribeText = historyListItemUnsubscribeText;
    this.historyListItemUnsubscribeMenu = historyListItemUnsubscribeMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHistoryListItemUnsubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent form: no layout params come from a list, and the row is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHistoryListItemUnsubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToParent true requires a non-null parent,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.view_history_list_item_unsubscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHistoryListItemUnsubscribeBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the exception names the first missing one.
    int id;
    missingId: {
      // The text is checked before the menu, so if both are absent the exception names
      // history_list_item_unsubscribe_text.
      id = R.id.history_list_item_unsubscribe_text;
      AppCompatTextView historyListItemUnsubscribeText = ViewBindings.findChildViewById(rootView, id);
      if (historyListItemUnsubscribeText == null) {
        break missingId;
      }

      // id is reassigned first, so a miss here reports history_list_item_unsubscribe_menu, not the
      // text view.
      id = R.id.history_list_item_unsubscribe_menu;
      AppCompatImageView historyListItemUnsubscribeMenu = ViewBindings.findChildViewById(rootView, id);
      if (historyListItemUnsubscribeMenu == null) {
        break missingId;
      }

      // Reached only when both views exist; the cast needs a ConstraintLayout root.
      return new ViewHistoryListItemUnsubscribeBinding((ConstraintLayout) rootView, historyListItemUnsubscribeText, historyListItemUnsubscribeMenu);
    }
    // Converts the failed int id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
