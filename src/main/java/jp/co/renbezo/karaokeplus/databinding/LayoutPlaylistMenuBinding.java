/*
 * Playlist dialog menu panel: the choice list and two title lines.
 */
package jp.co.renbezo.karaokeplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.co.renbezo.karaokeplus.R;

/**
 * Binds layout_playlist_menu: a RecyclerView and two title text views.
 */
public final class LayoutPlaylistMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Uses the same id as the list in LayoutPlaylistAddSongBinding, but it is looked up under this
   * binding's own root.
   */
  @NonNull
  public final RecyclerView playlistRecyclerView;

  @NonNull
  public final TextView playlistTitle1;

  @NonNull
  public final TextView playlistTitle2;

  private LayoutPlaylistMenuBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView playlistRecyclerView, @NonNull TextView playlistTitle1, @NonNull TextView playlistTitle2) {
    this.rootView = rootView;
    this.playlistRecyclerView = playlistRecyclerView;
    this.playlistTitle1 = playlistTitle1;
    this.playlistTitle2 = playlistTitle2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlaylistMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlaylistMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does no attaching here; parent only supplies layout params.
    View root = inflater.inflate(R.layout.layout_playlist_menu, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the list, then title 1, then title 2. If the list is missing, the titles are never
   * searched.
   */
  @NonNull
  public static LayoutPlaylistMenuBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the exception names the first missing one.
    int id;
    missingId: {
      id = R.id.playlist_recycler_view;
      RecyclerView playlistRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (playlistRecyclerView == null) {
        break missingId;
      }

      id = R.id.playlist_title_1;
      TextView playlistTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (playlistTitle1 == null) {
        break missingId;
      }

      id = R.id.playlist_title_2;
      TextView playlistTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (playlistTitle2 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException for any other root type.
      return new LayoutPlaylistMenuBinding((ConstraintLayout) rootView, playlistRecyclerView, playlistTitle1, playlistTitle2);
    }
    // Converts the failed id, e.g. playlist_title_2, into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
