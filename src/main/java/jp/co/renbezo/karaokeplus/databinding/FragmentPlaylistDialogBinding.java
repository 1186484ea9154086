/*
 * Playlist dialog: close button and the four panels, of which the dialog shows one.
 */
package jp.co.renbezo.karaokeplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.co.renbezo.karaokeplus.R;

/**
 * Holds typed references to the playlist dialog's views, built once from the
 * fragment_playlist_dialog layout and then read only through final fields. Callers either inflate,
 * which creates the view tree and passes it to bind, or call bind on a tree they already have.
 * bind looks up the close button and four panel roots by ID, wraps each panel root in its own
 * binding class, and hands everything to the private constructor. An instance therefore exists
 * only when every view was found.
 */
public final class FragmentPlaylistDialogBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot with the ConstraintLayout type, so callers get the
   * concrete root class without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  /**
   * Each panel field is a nested binding rather than a View, so a panel's inner views are reached
   * through that binding and not through this class.
   */
  @NonNull
  public final LayoutPlaylistAddSongBinding layoutPlaylistAddSong;

  @NonNull
  public final LayoutPlaylistDeleteConfirmBinding layoutPlaylistDeleteConfirm;

  @NonNull
  public final LayoutPlaylistMenuBinding layoutPlaylistMenu;

  @NonNull
  public final LayoutPlaylistNewBinding layoutPlaylistNew;

  /**
   * Private, so only bind creates instances, and only after all five lookups have succeeded.
   */
  private FragmentPlaylistDialogBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView closeButton, @NonNull LayoutPlaylistAddSongBinding layoutPlaylistAddSong, @NonNull LayoutPlaylistDeleteConfirmBinding layoutPlaylistDeleteConfirm, @NonNull LayoutPlaylistMenuBinding layoutPlaylistMenu, @NonNull LayoutPlaylistNewBinding layoutPlaylistNew) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.layoutPlaylistAddSong = layoutPlaylistAddSong;
    this.layoutPlaylistDeleteConfirm = layoutPlaylistDeleteConfirm;
    this.layoutPlaylistMenu = layoutPlaylistMenu;
    this.layoutPlaylistNew = layoutPlaylistNew;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaylistDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_width and layout_height attributes are not applied; use the three-argument form when
    // the view will go into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaylistDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params for the root from
    // parent while still returning the root itself; attaching is then done by hand. attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_playlist_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root whether or not it was attached, so both paths yield the same binding.
    return bind(root);
  }

  @NonNull
  public static FragmentPlaylistDialogBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the exception names the first missing one.
    int id;
    // Each failed lookup breaks out of this labelled block to the exception code after it;
    // reaching the return inside means all five IDs resolved.
    missingId: {
      id = R.id.close_button;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.layout_playlist_add_song;
      View layoutPlaylistAddSong = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlaylistAddSong == null) {
        break missingId;
      }
      // The panel's inner views are checked by its own binding's bind; nothing here catches what
      // that call throws, so it leaves this method as it is.
      LayoutPlaylistAddSongBinding binding_layoutPlaylistAddSong = LayoutPlaylistAddSongBinding.bind(layoutPlaylistAddSong);

      id = R.id.layout_playlist_delete_confirm;
      View layoutPlaylistDeleteConfirm = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlaylistDeleteConfirm == null) {
        break missingId;
      }
      LayoutPlaylistDeleteConfirmBinding binding_layoutPlaylistDeleteConfirm = LayoutPlaylistDeleteConfirmBinding.bind(layoutPlaylistDeleteConfirm);

      id = R.id.layout_playlist_menu;
      View layoutPlaylistMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlaylistMenu == null) {
        break missingId;
      }
      LayoutPlaylistMenuBinding binding_layoutPlaylistMenu = LayoutPlaylistMenuBinding.bind(layoutPlaylistMenu);

      id = R.id.layout_playlist_new;
      View layoutPlaylistNew = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlaylistNew == null) {
        break missingId;
      }
      LayoutPlaylistNewBinding binding_layoutPlaylistNew = LayoutPlaylistNewBinding.bind(layoutPlaylistNew);

      // The cast assumes the layout root is a ConstraintLayout; any other root type raises
      // ClassCastException here.
      return new FragmentPlaylistDialogBinding((ConstraintLayout) rootView, closeButton, binding_layoutPlaylistAddSong, binding_layoutPlaylistDeleteConfirm, binding_layoutPlaylistMenu, binding_layoutPlaylistNew);
    }
    // getResourceName gives the full package:type/name form, so a missing close button is reported
    // with a name ending in id/close_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
