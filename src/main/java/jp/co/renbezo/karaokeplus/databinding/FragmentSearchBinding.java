/*
 * Search tab: bonus-time banner, the search home container and the overlay with the result and
 * history containers.
 */
package jp.co.renbezo.karaokeplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.co.renbezo.karaokeplus.R;

/**
 * Gives typed access to the search tab's layout, fragment_search: a bonus-time banner bound
 * through its own binding, a fragment container for the main content, and an overlay layout with
 * two more fragment containers. inflate builds the tree and passes it to bind. bind checks the
 * five IDs in declaration order and constructs the instance only after all of them resolve, so
 * callers can use every field without null checks.
 */
public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewBonusTimeBinding viewBonusTime;

  @NonNull
  public final FragmentContainerView searchMainContents;

  /**
   * The overlay layout and its two containers are separate lookups from the root, so each
   * container field stays valid wherever the containers sit in the layout.
   */
  @NonNull
  public final ConstraintLayout searchOverlayContentsLayout;

  @NonNull
  public final FragmentContainerView searchOverlayMainContents;

  @NonNull
  public final FragmentContainerView searchOverlaySubContents;

  private FragmentSearchBinding(@NonNull ConstraintLayout rootView, @NonNull ViewBonusTimeBinding viewBonusTime, @NonNull FragmentContainerView searchMainContents, @NonNull ConstraintLayout searchOverlayContentsLayout, @NonNull FragmentContainerView searchOverlayMainContents, @NonNull FragmentContainerView searchOverlaySubContents) {
    this.rootView = rootView;
    this.viewBonusTime = viewBonusTime;
    this.searchMainContents = searchMainContents;
    this.searchOverlayContentsLayout = searchOverlayContentsLayout;
    this.searchOverlayMainContents = searchOverlayMainContents;
    this.searchOverlaySubContents = searchOverlaySubContents;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout params are not applied; use the three-argument
    // form when adding to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching builds the root's layout params and still returns
    // the root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the exception names the first missing one.
    int id;
    missingId: {
      id = R.id.view_bonus_time;
      View viewBonusTime = ViewBindings.findChildViewById(rootView, id);
      if (viewBonusTime == null) {
        break missingId;
      }
      // The banner binding is built before the remaining four lookups, so if a later ID is absent
      // it is discarded along with the exception.
      ViewBonusTimeBinding binding_viewBonusTime = ViewBonusTimeBinding.bind(viewBonusTime);

      id = R.id.search_main_contents;
      FragmentContainerView searchMainContents = ViewBindings.findChildViewById(rootView, id);
      if (searchMainContents == null) {
        break missingId;
      }

      id = R.id.search_overlay_contents_layout;
      ConstraintLayout searchOverlayContentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchOverlayContentsLayout == null) {
        break missingId;
      }

      id = R.id.search_overlay_main_contents;
      FragmentContainerView searchOverlayMainContents = ViewBindings.findChildViewById(rootView, id);
      if (searchOverlayMainContents == null) {
        break missingId;
      }

      id = R.id.search_overlay_sub_contents;
      FragmentContainerView searchOverlaySubContents = ViewBindings.findChildViewById(rootView, id);
      if (searchOverlaySubContents == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new FragmentSearchBinding((ConstraintLayout) rootView, binding_viewBonusTime, searchMainContents, searchOverlayContentsLayout, searchOverlayMainContents, searchOverlaySubContents);
    }
    // Reports the first absent ID in package:type/name form, e.g. ending in
    // id/search_overlay_sub_contents; IDs after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
