/*
 * Play history song row: a music list item.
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
import app.ranking.MusicListItemBinding;
import jp.co.renbezo.karaokeplus.R;

/**
 * Wraps the history song row, whose one bound child is an included item exposed as a nested
 * MusicListItemBinding.
 */
public final class ViewHistoryListItemMusicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding, not a view; the item's inner views are reached through its fields.
   */
  @NonNull
  public final MusicListItemBinding viewMusicListItem;

  private ViewHistoryListItemMusicBinding(@NonNull ConstraintLayout rootView, @NonNull MusicListItemBinding viewMusicListItem) {
    this.rootView = rootView;
    this.viewMusicListItem = viewMusicListItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHistoryListItemMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent form: the row gets no layout params from a list and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHistoryListItemMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent only for layout params; attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_history_list_item_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHistoryListItemMusicBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the exception names the first missing one.
    int id;
    missingId: {
      id = R.id.view_music_list_item;
      // Found as a plain View, since the nested binding handles the child's own type and contents.
      View viewMusicListItem = ViewBindings.findChildViewById(rootView, id);
      if (viewMusicListItem == null) {
        break missingId;
      }
      // MusicListItemBinding.bind runs only once the child exists; anything it throws for missing
      // inner views propagates unchanged instead of going through the label's exit.
      MusicListItemBinding binding_viewMusicListItem = MusicListItemBinding.bind(viewMusicListItem);

      // The root must be a ConstraintLayout or the cast throws.
      return new ViewHistoryListItemMusicBinding((ConstraintLayout) rootView, binding_viewMusicListItem);
    }
    // Only an absent view_music_list_item leads here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
