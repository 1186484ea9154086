/*
 * Favorite artist row: artist name and number of favorite songs.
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
 * Binds the artist row's two text views, the name and the favorite-song count, under a
 * ConstraintLayout root; every field is final and set once through bind.
 */
public final class ViewFavoriteListItemArtistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView favoriteListItemArtistName;

  @NonNull
  public final AppCompatTextView favoriteListItemArtistSongs;

  private ViewFavoriteListItemArtistBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView favoriteListItemArtistName, @NonNull AppCompatTextView favoriteListItemArtistSongs) {
    this.rootView = rootView;
    this.favoriteListItemArtistName = favoriteListItemArtistName;
    this.favoriteListItemArtistSongs = favoriteListItemArtistSongs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFavoriteListItemArtistBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent form: the row gets no layout params from a list at inflate time and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFavoriteListItemArtistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false gives the row layout params that fit
    // that parent, while leaving the add to the step below; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_favorite_list_item_artist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFavoriteListItemArtistBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the exception names the first missing one.
    int id;
    missingId: {
      // The name is checked before the song count, so if both ids are absent the exception names
      // favorite_list_item_artist_name.
      id = R.id.favorite_list_item_artist_name;
      AppCompatTextView favoriteListItemArtistName = ViewBindings.findChildViewById(rootView, id);
      if (favoriteListItemArtistName == null) {
        break missingId;
      }

      // Reassigning id before each lookup keeps the label's exit pointing at the view that
      // actually failed.
      id = R.id.favorite_list_item_artist_songs;
      AppCompatTextView favoriteListItemArtistSongs = ViewBindings.findChildViewById(rootView, id);
      if (favoriteListItemArtistSongs == null) {
        break missingId;
      }

      // Reached only when both lookups found a view; the root must be a ConstraintLayout or the
      // cast throws.
      return new ViewFavoriteListItemArtistBinding((ConstraintLayout) rootView, favoriteListItemArtistName, favoriteListItemArtistSongs);
    }
    // The message carries the full resource name of the failed id, e.g.
    // jp.co.renbezo.karaokeplus:id/favorite_list_item_artist_songs when only the count view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
