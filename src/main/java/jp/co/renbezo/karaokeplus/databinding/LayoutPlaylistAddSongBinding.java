/*
 * Playlist dialog panel for adding a song: title, playlist list, communication error, free-plan cover and progress overlay.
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
import app.ranking.CommunicationErrorBinding;
import jp.co.renbezo.karaokeplus.R;

/**
 * Binds layout_playlist_add_song. Its last three children are wrapped in their own binding
 * objects, so a single bind call resolves views two levels deep.
 */
public final class LayoutPlaylistAddSongBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView playlistAddSongTitle;

  @NonNull
  public final RecyclerView playlistRecyclerView;

  /**
   * Holds a CommunicationErrorBinding built from the view_communication_error child, not the child
   * view itself.
   */
  @NonNull
  public final CommunicationErrorBinding viewCommunicationError;

  /**
   * A binding over the view_free_plan_cover child; that child's root and views are reached through
   * this object.
   */
  @NonNull
  public final ViewFreePlanCoverBinding viewFreePlanCover;

  /**
   * A binding over the view_progress_compat child, built the same way as the one above.
   */
  @NonNull
  public final ViewProgressCompatBinding viewProgressCompat;

  private LayoutPlaylistAddSongBinding(@NonNull ConstraintLayout rootView, @NonNull TextView playlistAddSongTitle, @NonNull RecyclerView playlistRecyclerView, @NonNull CommunicationErrorBinding viewCommunicationError, @NonNull ViewFreePlanCoverBinding viewFreePlanCover, @NonNull ViewProgressCompatBinding viewProgressCompat) {
    this.rootView = rootView;
    this.playlistAddSongTitle = playlistAddSongTitle;
    this.playlistRecyclerView = playlistRecyclerView;
    this.viewCommunicationError = viewCommunicationError;
    this.viewFreePlanCover = viewFreePlanCover;
    this.viewProgressCompat = viewProgressCompat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlaylistAddSongBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlaylistAddSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching, if asked for, happens in the next step.
    View root = inflater.inflate(R.layout.layout_playlist_add_song, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs the two plain lookups, then three lookup-and-wrap steps. An error thrown by a nested bind
   * comes from that nested class, not from the throw at the end of this method.
   */
  @NonNull
  public static LayoutPlaylistAddSongBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the exception names the first missing one.
    int id;
    missingId: {
      id = R.id.playlist_add_song_title;
      TextView playlistAddSongTitle = ViewBindings.findChildViewById(rootView, id);
      if (playlistAddSongTitle == null) {
        break missingId;
      }

      id = R.id.playlist_recycler_view;
      RecyclerView playlistRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (playlistRecyclerView == null) {
        break missingId;
      }

      id = R.id.view_communication_error;
      View viewCommunicationError = ViewBindings.findChildViewById(rootView, id);
      if (viewCommunicationError == null) {
        break missingId;
      }
      // Reached only when the child exists, so the nested bind is never passed null.
      CommunicationErrorBinding binding_viewCommunicationError = CommunicationErrorBinding.bind(viewCommunicationError);

      id = R.id.view_free_plan_cover;
      View viewFreePlanCover = ViewBindings.findChildViewById(rootView, id);
      if (viewFreePlanCover == null) {
        break missingId;
      }
      ViewFreePlanCoverBinding binding_viewFreePlanCover = ViewFreePlanCoverBinding.bind(viewFreePlanCover);

      id = R.id.view_progress_compat;
      View viewProgressCompat = ViewBindings.findChildViewById(rootView, id);
      if (viewProgressCompat == null) {
        break missingId;
      }
      // If this wrap throws, the two nested bindings made above are dropped along with it.
      ViewProgressCompatBinding binding_viewProgressCompat = ViewProgressCompatBinding.bind(viewProgressCompat);

      // The nested bindings are passed here in place of the raw child views.
      return new LayoutPlaylistAddSongBinding((ConstraintLayout) rootView, playlistAddSongTitle, playlistRecyclerView, binding_viewCommunicationError, binding_viewFreePlanCover, binding_viewProgressCompat);
    }
    // When a wrapped child is missing, the message names that child's id, e.g.
    // "jp.co.renbezo.karaokeplus:id/view_free_plan_cover".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
