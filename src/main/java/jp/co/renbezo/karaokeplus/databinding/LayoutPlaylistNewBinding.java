/*
 * Playlist dialog panel creating a playlist: free/lite notice, name field, title and save button.
 */
package jp.co.renbezo.karaokeplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.co.renbezo.karaokeplus.R;

/**
 * Binds four views of layout_playlist_new under a ConstraintLayout root.
 */
public final class LayoutPlaylistNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up like the others; bind sets no visibility or text on it.
   */
  @NonNull
  public final AppCompatTextView playlistFreeLiteMessage;

  /**
   * The EditText for the playlist name. bind reads nothing from it, so its text comes from the
   * layout or from later callers.
   */
  @NonNull
  public final EditText playlistNameEdittext;

  @NonNull
  public final TextView playlistNewTitle;

  /**
   * A plain Button, unlike the AppCompat text view above.
   */
  @NonNull
  public final Button playlistSaveButton;

  private LayoutPlaylistNewBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView playlistFreeLiteMessage, @NonNull EditText playlistNameEdittext, @NonNull TextView playlistNewTitle, @NonNull Button playlistSaveButton) {
    this.rootView = rootView;
    this.playlistFreeLiteMessage = playlistFreeLiteMessage;
    this.playlistNameEdittext = playlistNameEdittext;
    this.playlistNewTitle = playlistNewTitle;
    this.playlistSaveButton = playlistSaveButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlaylistNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlaylistNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root layout params based on parent.
    View root = inflater.inflate(R.layout.layout_playlist_new, parent, false);
    if (attachToParent) {
      // If parent is null and attachToParent is true, this line fails with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Four lookups in a fixed order, where the first absent view ends the block. For example, a
   * layout missing both the edit text and the save button reports playlist_name_edittext.
   */
  @NonNull
  public static LayoutPlaylistNewBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the exception names the first missing one.
    int id;
    missingId: {
      id = R.id.playlist_free_lite_message;
      AppCompatTextView playlistFreeLiteMessage = ViewBindings.findChildViewById(rootView, id);
      if (playlistFreeLiteMessage == null) {
        break missingId;
      }

      id = R.id.playlist_name_edittext;
      EditText playlistNameEdittext = ViewBindings.findChildViewById(rootView, id);
      if (playlistNameEdittext == null) {
        break missingId;
      }

      id = R.id.playlist_new_title;
      TextView playlistNewTitle = ViewBindings.findChildViewById(rootView, id);
      if (playlistNewTitle == null) {
        break missingId;
      }

      id = R.id.playlist_save_button;
      Button playlistSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (playlistSaveButton == null) {
        break missingId;
      }

      // The cast is checked last; a root other than a ConstraintLayout throws ClassCastException.
      return new LayoutPlaylistNewBinding((ConstraintLayout) rootView, playlistFreeLiteMessage, playlistNameEdittext, playlistNewTitle, playlistSaveButton);
    }
    // The resource name of the failed id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
