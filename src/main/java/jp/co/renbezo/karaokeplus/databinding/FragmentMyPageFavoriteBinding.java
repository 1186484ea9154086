/*
 * My page favorites tab: order radio group, list, empty text, communication error and progress
 * overlay.
 */
package jp.co.renbezo.karaokeplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ranking.CommunicationErrorBinding;
import jp.co.renbezo.karaokeplus.R;

/**
 * Binds fragment_my_page_favorite: six views looked up directly plus two nested bindings, one for
 * the communication error and one for progress. All eight are required.
 */
public final class FragmentMyPageFavoriteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The radio group and its two buttons are found by separate ids. bind neither checks that the
   * buttons sit inside the group nor sets which one is checked.
   */
  @NonNull
  public final RadioGroup myPageFavoriteOrder;

  @NonNull
  public final AppCompatRadioButton myPageFavoriteOrderRegistration;

  @NonNull
  public final AppCompatRadioButton myPageFavoriteOrderArtist;

  /**
   * Only found here: bind attaches no adapter or layout manager, and a RecyclerView shows no items
   * until both are set.
   */
  @NonNull
  public final RecyclerView myPageFavoriteList;

  /**
   * bind changes no visibility, so the empty text, error frame and list each keep the visibility
   * from the XML until callers change it.
   */
  @NonNull
  public final AppCompatTextView myPageFavoriteEmpty;

  /**
   * A FrameLayout container, distinct from viewCommunicationError, which is a nested binding found
   * by its own id.
   */
  @NonNull
  public final FrameLayout myPageFavoriteCommunicationError;

  /**
   * Built by CommunicationErrorBinding.bind from the view with id view_communication_error.
   */
  @NonNull
  public final CommunicationErrorBinding viewCommunicationError;

  /**
   * Built by ViewProgressCompatBinding.bind, a binding class in this same package.
   */
  @NonNull
  public final ViewProgressCompatBinding viewProgressCompat;

  /**
   * Arguments are positional, and the two AppCompatRadioButtons share a type, so swapping them
   * compiles but attaches each field to the other order button.
   */
  private FragmentMyPageFavoriteBinding(@NonNull ConstraintLayout rootView, @NonNull RadioGroup myPageFavoriteOrder, @NonNull AppCompatRadioButton myPageFavoriteOrderRegistration, @NonNull AppCompatRadioButton myPageFavoriteOrderArtist, @NonNull RecyclerView myPageFavoriteList, @NonNull AppCompatTextView myPageFavoriteEmpty, @NonNull FrameLayout myPageFavoriteCommunicationError, @NonNull CommunicationErrorBinding viewCommunicationError, @NonNull ViewProgressCompatBinding viewProgressCompat) {
    this.rootView = rootView;
    this.myPageFavoriteOrder = myPageFavoriteOrder;
    this.myPageFavoriteOrderRegistration = myPageFavoriteOrderRegistration;
    this.myPageFavoriteOrderArtist = myPageFavoriteOrderArtist;
    this.myPageFavoriteList = myPageFavoriteList;
    this.myPageFavoriteEmpty = myPageFavoriteEmpty;
    this.myPageFavoriteCommunicationError = myPageFavoriteCommunicationError;
    this.viewCommunicationError = viewCommunicationError;
    this.viewProgressCompat = viewProgressCompat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyPageFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyPageFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root, which the ConstraintLayout cast
    // needs.
    View root = inflater.inflate(R.layout.fragment_my_page_favorite, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyPageFavoriteBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the exception names the first missing one.
    int id;
    missingId: {
      id = R.id.my_page_favorite_order;
      RadioGroup myPageFavoriteOrder = ViewBindings.findChildViewById(rootView, id);
      if (myPageFavoriteOrder == null) {
        break missingId;
      }

      id = R.id.my_page_favorite_order_registration;
      AppCompatRadioButton myPageFavoriteOrderRegistration = ViewBindings.findChildViewById(rootView, id);
      if (myPageFavoriteOrderRegistration == null) {
        break missingId;
      }

      id = R.id.my_page_favorite_order_artist;
      AppCompatRadioButton myPageFavoriteOrderArtist = ViewBindings.findChildViewById(rootView, id);
      if (myPageFavoriteOrderArtist == null) {
        break missingId;
      }

      id = R.id.my_page_favorite_list;
      RecyclerView myPageFavoriteList = ViewBindings.findChildViewById(rootView, id);
      if (myPageFavoriteList == null) {
        break missingId;
      }

      id = R.id.my_page_favorite_empty;
      AppCompatTextView myPageFavoriteEmpty = ViewBindings.findChildViewById(rootView, id);
      if (myPageFavoriteEmpty == null) {
        break missingId;
      }

      id = R.id.my_page_favorite_communication_error;
      FrameLayout myPageFavoriteCommunicationError = ViewBindings.findChildViewById(rootView, id);
      if (myPageFavoriteCommunicationError == null) {
        break missingId;
      }

      id = R.id.view_communication_error;
      View viewCommunicationError = ViewBindings.findChildViewById(rootView, id);
      if (viewCommunicationError == null) {
        break missingId;
      }
      // A failure inside this nested bind propagates directly and skips the missing-id message
      // below.
      CommunicationErrorBinding binding_viewCommunicationError = CommunicationErrorBinding.bind(viewCommunicationError);

      id = R.id.view_progress_compat;
      // Searched after the error view, so if both are absent, view_communication_error is the id
      // reported.
      View viewProgressCompat = ViewBindings.findChildViewById(rootView, id);
      if (viewProgressCompat == null) {
        break missingId;
      }
      ViewProgressCompatBinding binding_viewProgressCompat = ViewProgressCompatBinding.bind(viewProgressCompat);

      // Throws ClassCastException if the root is not a ConstraintLayout. The nested bindings are
      // passed here, not their raw views.
      return new FragmentMyPageFavoriteBinding((ConstraintLayout) rootView, myPageFavoriteOrder, myPageFavoriteOrderRegistration, myPageFavoriteOrderArtist, myPageFavoriteList, myPageFavoriteEmpty, myPageFavoriteCommunicationError, binding_viewCommunicationError, binding_viewProgressCompat);
    }
    // Names only the directly looked-up ids, never an id inside the two nested layouts.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
