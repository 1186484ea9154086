/*
 * Favorite row of a song whose data is no longer available, with its remove button.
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
 * Binds the row shown for a favorite whose song data is gone: one text view with the message and
 * one used as the remove control, both required.
 */
public final class ViewFavoriteListItemUnsubscribeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView favoriteListItemUnsubscribeText;

  /**
   * Typed as AppCompatTextView, so the remove control is a text view, not a button class; any
   * click listener is attached to it directly.
   */
  @NonNull
  public final AppCompatTextView favoriteListItemUnsubscribeRemove;

  private ViewFavoriteListItemUnsubscribeBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView favoriteListItemUnsubscribeText, @NonNull AppCompatTextView favoriteListItemUnsubscribeRemove) {
    this.rootView = rootView;
    this.favoriteListItemUnsubscribeText = favoriteListItemUnsubscribeText;
    this.favoriteListItemUnsubscribeRemove = favoriteListItemUnsubscribeRemove;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFavoriteListItemUnsubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent form: no layout params come from a list, and the row is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFavoriteListItemUnsubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent only to get layout params; attachToParent true requires a
    // non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.view_favorite_list_item_unsubscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFavoriteListItemUnsubscribeBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the exception names the first missing one.
    int id;
    missingId: {
      // The text is checked first, so if both views are absent the exception names
      // favorite_list_item_unsubscribe_text rather than the remove control.
      id = R.id.favorite_list_item_unsubscribe_text;
      AppCompatTextView favoriteListItemUnsubscribeText = ViewBindings.findChildViewById(rootView, id);
      if (favoriteListItemUnsubscribeText == null) {
        break missingId;
      }

      // id is updated before this lookup, so a miss here reports
      // favorite_list_item_unsubscribe_remove.
      id = R.id.favorite_list_item_unsubscribe_remove;
      AppCompatTextView favoriteListItemUnsubscribeRemove = ViewBindings.findChildViewById(rootView, id);
      if (favoriteListItemUnsubscribeRemove == null) {
        break missingId;
      }

      // Reached only when both views were found; the cast needs a ConstraintLayout root.
      return new ViewFavoriteListItemUnsubscribeBinding((ConstraintLayout) rootView, favoriteListItemUnsubscribeText, favoriteListItemUnsubscribeRemove);
    }
    // Turns the failed int id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
