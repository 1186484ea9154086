/*
 * Favorite song row: a name list item showing the song name.
 */
package jp.co.renbezo.karaokeplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ranking.AnalyticsEvents;
import jp.co.renbezo.karaokeplus.R;

/**
 * Wraps the favorite song row, whose only bound child is an included item exposed as its own
 * AnalyticsEvents binding rather than as a plain view.
 */
public final class ViewFavoriteListItemSongBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding built from the child at view_name_list_item; the views inside that item are
   * reached through its fields.
   */
  @NonNull
  public final AnalyticsEvents viewNameListItem;

  private ViewFavoriteListItemSongBinding(@NonNull ConstraintLayout rootView, @NonNull AnalyticsEvents viewNameListItem) {
    this.rootView = rootView;
    this.viewNameListItem = viewNameListItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFavoriteListItemSongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFavoriteListItemSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent only for layout params; attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_favorite_list_item_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFavoriteListItemSongBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the exception names the first missing one.
    int id;
    missingId: {
      id = R.id.view_name_list_item;
      // Found as a plain View because the nested binding, not this class, deals with the child's
      // own type and contents.
      View viewNameListItem = ViewBindings.findChildViewById(rootView, id);
      if (viewNameListItem == null) {
        break missingId;
      }
      // The nested bind runs only after the null check; anything it throws for the item's inner
      // views propagates out of this method unchanged instead of going through the label's exit.
      AnalyticsEvents binding_viewNameListItem = AnalyticsEvents.bind(viewNameListItem);

      // The root must be a ConstraintLayout or the cast throws.
      return new ViewFavoriteListItemSongBinding((ConstraintLayout) rootView, binding_viewNameListItem);
    }
    // Only an absent view_name_list_item leads here, since it is the one lookup inside the label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
