/*
 * Playlist song row: menu button, artist, jacket, title, tie-up, jacket card and play order.
 */
package jp.co.renbezo.karaokeplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.co.renbezo.karaokeplus.R;

/**
 * Binds seven required children of a playlist song row; bind checks them in the alphabetical order
 * of their field names, not in their on-screen order, and throws for the first one absent.
 */
public final class ViewPlaylistItemSongBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The menu button, checked first by bind, so it is the one reported when every view is absent.
   */
  @NonNull
  public final AppCompatImageButton playlistMenuButton;

  @NonNull
  public final AppCompatTextView playlistSongItemArtist;

  /**
   * The jacket image, held inside the jacket card so the card and the image can be handled apart.
   */
  @NonNull
  public final AppCompatImageView playlistSongItemJacketImage;

  @NonNull
  public final AppCompatTextView playlistSongItemMusicTitle;

  @NonNull
  public final AppCompatTextView playlistSongItemTieup;

  @NonNull
  public final CardView playlistSongJacketContainer;

  /**
   * The play-order text view; the caller writes the row's position into it.
   */
  @NonNull
  public final AppCompatTextView playlistSongPlayOrder;

  private ViewPlaylistItemSongBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageButton playlistMenuButton, @NonNull AppCompatTextView playlistSongItemArtist, @NonNull AppCompatImageView playlistSongItemJacketImage, @NonNull AppCompatTextView playlistSongItemMusicTitle, @NonNull AppCompatTextView playlistSongItemTieup, @NonNull CardView playlistSongJacketContainer, @NonNull AppCompatTextView playlistSongPlayOrder) {
    this.rootView = rootView;
    this.playlistMenuButton = playlistMenuButton;
    this.playlistSongItemArtist = playlistSongItemArtist;
    this.playlistSongItemJacketImage = playlistSongItemJacketImage;
    this.playlistSongItemMusicTitle = playlistSongItemMusicTitle;
    this.playlistSongItemTieup = playlistSongItemTieup;
    this.playlistSongJacketContainer = playlistSongJacketContainer;
    this.playlistSongPlayOrder = playlistSongPlayOrder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlaylistItemSongBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent form: the row gets no layout params from a list and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlaylistItemSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToRoot is false and the add is done below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_playlist_item_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlaylistItemSongBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the exception names the first missing one.
    int id;
    missingId: {
      // The first of seven lookups; each one reassigns id before searching, so the exit always
      // reports the view that failed.
      id = R.id.playlist_menu_button;
      AppCompatImageButton playlistMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (playlistMenuButton == null) {
        break missingId;
      }

      id = R.id.playlist_song_item_artist;
      AppCompatTextView playlistSongItemArtist = ViewBindings.findChildViewById(rootView, id);
      if (playlistSongItemArtist == null) {
        break missingId;
      }

      // Example: if the jacket image and the title are both absent, bind stops here and the
      // message names playlist_song_item_jacket_image, never playlist_song_item_music_title.
      id = R.id.playlist_song_item_jacket_image;
      AppCompatImageView playlistSongItemJacketImage = ViewBindings.findChildViewById(rootView, id);
      if (playlistSongItemJacketImage == null) {
        break missingId;
      }

      id = R.id.playlist_song_item_music_title;
      AppCompatTextView playlistSongItemMusicTitle = ViewBindings.findChildViewById(rootView, id);
      if (playlistSongItemMusicTitle == null) {
        break missingId;
      }

      id = R.id.playlist_song_item_tieup;
      AppCompatTextView playlistSongItemTieup = ViewBindings.findChildViewById(rootView, id);
      if (playlistSongItemTieup == null) {
        break missingId;
      }

      // The jacket card is looked up after the image even though it holds the image;
      // findChildViewById finds each id on its own, so this order changes only which id a failure
      // reports.
      id = R.id.playlist_song_jacket_container;
      CardView playlistSongJacketContainer = ViewBindings.findChildViewById(rootView, id);
      if (playlistSongJacketContainer == null) {
        break missingId;
      }

      // The last required view; passing this check means all seven were found.
      id = R.id.playlist_song_play_order;
      AppCompatTextView playlistSongPlayOrder = ViewBindings.findChildViewById(rootView, id);
      if (playlistSongPlayOrder == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // after every lookup has succeeded.
      return new ViewPlaylistItemSongBinding((ConstraintLayout) rootView, playlistMenuButton, playlistSongItemArtist, playlistSongItemJacketImage, playlistSongItemMusicTitle, playlistSongItemTieup, playlistSongJacketContainer, playlistSongPlayOrder);
    }
    // Reached only through break; getResourceName turns the failed id into its package:type/entry
    // name, e.g. jp.co.renbezo.karaokeplus:id/playlist_song_play_order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
