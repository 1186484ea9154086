/*
 * My page playlist tab: count label, sort spinner, list, communication error, free-plan cover and
 * progress overlay.
 */
package jp.co.renbezo.karaokeplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ranking.CommunicationErrorBinding;
import jp.co.renbezo.karaokeplus.R;

/**
 * Keeps the views of the playlist tab layout in final fields, so a fragment can reach them without
 * searching. The static inflate methods load the layout and pass its root to bind. bind resolves
 * six required ids in a set order, label first and progress overlay last, and wraps the three
 * included layouts in their own binding types. The first id that cannot be found stops the
 * sequence with a NullPointerException carrying its resource name.
 */
public final class FragmentMyPagePlaylistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView myPagePlaylistLabel;

  @NonNull
  public final AppCompatSpinner myPagePlaylistSortSpinner;

  @NonNull
  public final RecyclerView myPagePlaylistList;

  @NonNull
  public final CommunicationErrorBinding viewCommunicationError;

  /**
   * Binding of the included free-plan cover layout; fields of a binding type expose the included
   * root's children instead of the bare view.
   */
  @NonNull
  public final ViewFreePlanCoverBinding viewFreePlanCover;

  @NonNull
  public final ViewProgressCompatBinding viewProgressCompat;

  private FragmentMyPagePlaylistBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView myPagePlaylistLabel, @NonNull AppCompatSpinner myPagePlaylistSortSpinner, @NonNull RecyclerView myPagePlaylistList, @NonNull CommunicationErrorBinding viewCommunicationError, @NonNull ViewFreePlanCoverBinding viewFreePlanCover, @NonNull ViewProgressCompatBinding viewProgressCompat) {
    this.rootView = rootView;
    this.myPagePlaylistLabel = myPagePlaylistLabel;
    this.myPagePlaylistSortSpinner = myPagePlaylistSortSpinner;
    this.myPagePlaylistList = myPagePlaylistList;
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
  public static FragmentMyPagePlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attach, the same as calling the three-argument
    // form with null and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyPagePlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached; attaching, if requested, happens separately on the
    // following lines.
    View root = inflater.inflate(R.layout.fragment_my_page_playlist, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, so callers that attach must pass a
      // container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyPagePlaylistBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the exception names the first missing one.
    int id;
    // Each lookup that returns null breaks out of this labeled block, skipping the return and
    // falling through to the error path below.
    missingId: {
      id = R.id.my_page_playlist_label;
      AppCompatTextView myPagePlaylistLabel = ViewBindings.findChildViewById(rootView, id);
      if (myPagePlaylistLabel == null) {
        break missingId;
      }

      id = R.id.my_page_playlist_sort_spinner;
      AppCompatSpinner myPagePlaylistSortSpinner = ViewBindings.findChildViewById(rootView, id);
      if (myPagePlaylistSortSpinner == null) {
        break missingId;
      }

      id = R.id.my_page_playlist_list;
      RecyclerView myPagePlaylistList = ViewBindings.findChildViewById(rootView, id);
      if (myPagePlaylistList == null) {
        break missingId;
      }

      id = R.id.view_communication_error;
      // Included layouts are looked up as a plain View by their include id, then handed to the
      // nested binding's bind.
      View viewCommunicationError = ViewBindings.findChildViewById(rootView, id);
      if (viewCommunicationError == null) {
        break missingId;
      }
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
      ViewProgressCompatBinding binding_viewProgressCompat = ViewProgressCompatBinding.bind(viewProgressCompat);

      // All six lookups succeeded; the root is cast to ConstraintLayout, which throws
      // ClassCastException if the layout root is some other type.
      return new FragmentMyPagePlaylistBinding((ConstraintLayout) rootView, myPagePlaylistLabel, myPagePlaylistSortSpinner, myPagePlaylistList, binding_viewCommunicationError, binding_viewFreePlanCover, binding_viewProgressCompat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown rather than returning null, so bind never yields a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
