/*
 * The jacket of a my-page playlist row: up to four song jackets in a grid, the image shown for an
 * empty playlist and the plus shown on the new-playlist row (the tag 16 role of the merged d_2
 * holder).
 */
package jp.co.renbezo.karaokeplus.databinding;

import android.view.View;
import android.widget.GridLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.co.renbezo.karaokeplus.R;

/**
 * Binds the playlist jacket layout: an empty-state image, four jacket images, a plus image and the
 * grid. It offers bind but no inflate, so the layout must already exist as a view before a binding
 * can be made.
 */
public final class ViewPlaylistJacketBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the given root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView playlistJacketEmpty;

  @NonNull
  public final AppCompatImageView playlistJacketImage1;

  @NonNull
  public final AppCompatImageView playlistJacketImage2;

  @NonNull
  public final AppCompatImageView playlistJacketImage3;

  @NonNull
  public final AppCompatImageView playlistJacketImage4;

  @NonNull
  public final AppCompatImageView playlistJacketPlus;

  @NonNull
  public final GridLayout playlistJacketView;

  private ViewPlaylistJacketBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView playlistJacketEmpty, @NonNull AppCompatImageView playlistJacketImage1, @NonNull AppCompatImageView playlistJacketImage2, @NonNull AppCompatImageView playlistJacketImage3, @NonNull AppCompatImageView playlistJacketImage4, @NonNull AppCompatImageView playlistJacketPlus, @NonNull GridLayout playlistJacketView) {
    this.rootView = rootView;
    this.playlistJacketEmpty = playlistJacketEmpty;
    this.playlistJacketImage1 = playlistJacketImage1;
    this.playlistJacketImage2 = playlistJacketImage2;
    this.playlistJacketImage3 = playlistJacketImage3;
    this.playlistJacketImage4 = playlistJacketImage4;
    this.playlistJacketPlus = playlistJacketPlus;
    this.playlistJacketView = playlistJacketView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses nested ifs instead of a labeled block. Each view found opens the next lookup, and any
   * null falls through every closing brace to the throw.
   */
  @NonNull
  public static ViewPlaylistJacketBinding bind(@NonNull View rootView) {
    // id always holds the ID being looked up, so the exception names the first missing view.
    int id = R.id.playlist_jacket_empty;
    // Lookups run in order: the empty image, images 1 to 4, the plus, then the grid. The first
    // null ends the chain.
    AppCompatImageView empty = ViewBindings.findChildViewById(rootView, id);
    if (empty != null) {
      id = R.id.playlist_jacket_image_1;
      AppCompatImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 != null) {
        id = R.id.playlist_jacket_image_2;
        AppCompatImageView image2 = ViewBindings.findChildViewById(rootView, id);
        if (image2 != null) {
          id = R.id.playlist_jacket_image_3;
          AppCompatImageView image3 = ViewBindings.findChildViewById(rootView, id);
          if (image3 != null) {
            id = R.id.playlist_jacket_image_4;
            AppCompatImageView image4 = ViewBindings.findChildViewById(rootView, id);
            if (image4 != null) {
              id = R.id.playlist_jacket_plus;
              AppCompatImageView plus = ViewBindings.findChildViewById(rootView, id);
              if (plus != null) {
                id = R.id.playlist_jacket_view;
                GridLayout grid = ViewBindings.findChildViewById(rootView, id);
                if (grid != null) {
                  // Reached only when all seven views were found. The cast throws
                  // ClassCastException if the root is not a ConstraintLayout.
                  return new ViewPlaylistJacketBinding((ConstraintLayout) rootView, empty, image1, image2, image3, image4, plus, grid);
                }
              }
            }
          }
        }
      }
    }
    // Example: if image 3 is absent, id was last set to R.id.playlist_jacket_image_3, so the
    // message names that ID. Image 4, the plus and the grid are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
