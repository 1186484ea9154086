/*
 * Playlist dialog panel confirming a playlist deletion: cancel and delete buttons and the message.
 */
package jp.co.renbezo.karaokeplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.co.renbezo.karaokeplus.R;

/**
 * Binds the three views of layout_playlist_delete_confirm under a ConstraintLayout root.
 */
public final class LayoutPlaylistDeleteConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a text view although the name says button, whereas the delete control is a Button.
   */
  @NonNull
  public final AppCompatTextView playlistCancelButton;

  @NonNull
  public final Button playlistDeleteButton;

  /**
   * A message text view; bind sets no content on it.
   */
  @NonNull
  public final TextView playlistMessage;

  private LayoutPlaylistDeleteConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView playlistCancelButton, @NonNull Button playlistDeleteButton, @NonNull TextView playlistMessage) {
    this.rootView = rootView;
    this.playlistCancelButton = playlistCancelButton;
    this.playlistDeleteButton = playlistDeleteButton;
    this.playlistMessage = playlistMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlaylistDeleteConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument inflate with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlaylistDeleteConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given; attaching is left to the check below.
    View root = inflater.inflate(R.layout.layout_playlist_delete_confirm, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up cancel, delete and message in that order. The first null ends the block, and the
   * remaining ids are not looked up.
   */
  @NonNull
  public static LayoutPlaylistDeleteConfirmBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the exception names the first missing one.
    int id;
    missingId: {
      id = R.id.playlist_cancel_button;
      AppCompatTextView playlistCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (playlistCancelButton == null) {
        break missingId;
      }

      id = R.id.playlist_delete_button;
      Button playlistDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (playlistDeleteButton == null) {
        break missingId;
      }

      id = R.id.playlist_message;
      TextView playlistMessage = ViewBindings.findChildViewById(rootView, id);
      if (playlistMessage == null) {
        break missingId;
      }

      // Throws ClassCastException here if rootView is not a ConstraintLayout.
      return new LayoutPlaylistDeleteConfirmBinding((ConstraintLayout) rootView, playlistCancelButton, playlistDeleteButton, playlistMessage);
    }
    // Produces a name like "jp.co.renbezo.karaokeplus:id/playlist_message" for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
