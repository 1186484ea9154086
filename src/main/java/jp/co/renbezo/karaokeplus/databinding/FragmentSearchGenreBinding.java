/*
 * Genre search: title header and the genre list.
 */
package jp.co.renbezo.karaokeplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.co.renbezo.karaokeplus.R;

/**
 * Gives typed access to the genre search layout, fragment_search_genre: a title header wrapped in
 * its own binding and the genre RecyclerView. inflate creates the tree and hands it to bind, which
 * resolves both IDs in order and constructs the instance only when both exist.
 */
public final class FragmentSearchGenreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding, so the header's inner views are reached through it.
   */
  @NonNull
  public final ViewTitleHeaderBinding viewTitleHeader;

  @NonNull
  public final RecyclerView searchGenreList;

  private FragmentSearchGenreBinding(@NonNull ConstraintLayout rootView, @NonNull ViewTitleHeaderBinding viewTitleHeader, @NonNull RecyclerView searchGenreList) {
    this.rootView = rootView;
    this.viewTitleHeader = viewTitleHeader;
    this.searchGenreList = searchGenreList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchGenreBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchGenreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent builds the root's layout params while the root itself is returned; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search_genre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchGenreBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the exception names the first missing one.
    int id;
    missingId: {
      id = R.id.view_title_header;
      View viewTitleHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleHeader == null) {
        break missingId;
      }
      // Anything the header's own bind throws is not caught here and passes out of this method.
      ViewTitleHeaderBinding binding_viewTitleHeader = ViewTitleHeaderBinding.bind(viewTitleHeader);

      id = R.id.search_genre_list;
      RecyclerView searchGenreList = ViewBindings.findChildViewById(rootView, id);
      if (searchGenreList == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a ConstraintLayout.
      return new FragmentSearchGenreBinding((ConstraintLayout) rootView, binding_viewTitleHeader, searchGenreList);
    }
    // The message names the absent ID in package:type/name form, e.g. ending in
    // id/search_genre_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
