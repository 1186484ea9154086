/*
 * A row of the my-page playlists list (the tag 13 role of the merged d_2 holder): title, song
 * count, jacket, menu button, and the text of the new-playlist row.
 */
package jp.co.renbezo.karaokeplus.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Has no inflate or bind, so instances come only from the public constructor, whose caller must
 * find and supply every view, including a nested ViewPlaylistJacketBinding.
 */
public final class ViewPlaylistItemPlaylistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView playlistCountText;

  /**
   * A ConstraintLayout held apart from rootView; whether it is the same view as the root depends
   * on what the constructor's caller passes.
   */
  @NonNull
  public final ConstraintLayout playlistListItem;

  @NonNull
  public final CardView playlistListItemJacketContainer;

  /**
   * A nested binding, not a view; the jacket's inner views are reached through its fields.
   */
  @NonNull
  public final ViewPlaylistJacketBinding playlistListItemJacketImage;

  @NonNull
  public final AppCompatImageButton playlistMenuButton;

  /**
   * Text for the new-playlist row, held in the same binding as the title and count of an existing
   * playlist.
   */
  @NonNull
  public final AppCompatTextView playlistNewText;

  @NonNull
  public final AppCompatTextView playlistTitleText;

  /**
   * Public, unlike the private constructors of the classes above; it stores each argument as given
   * and runs no lookups or null checks of its own.
   */
  public ViewPlaylistItemPlaylistBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView playlistCountText, @NonNull ConstraintLayout playlistListItem, @NonNull CardView playlistListItemJacketContainer, @NonNull ViewPlaylistJacketBinding playlistListItemJacketImage, @NonNull AppCompatImageButton playlistMenuButton, @NonNull AppCompatTextView playlistNewText, @NonNull AppCompatTextView playlistTitleText) {
    this.rootView = rootView;
    this.playlistCountText = playlistCountText;
    this.playlistListItem = playlistListItem;
    this.playlistListItemJacketContainer = playlistListItemJacketContainer;
    this.playlistListItemJacketImage = playlistListItemJacketImage;
    this.playlistMenuButton = playlistMenuButton;
    this.playlistNewText = playlistNewText;
    this.playlistTitleText = playlistTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
