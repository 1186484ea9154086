/*
 * My page play history tab: list, empty text, communication error and progress overlay.
 */
package jp.co.renbezo.karaokeplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ranking.CommunicationErrorBinding;
import jp.co.renbezo.karaokeplus.R;

/**
 * Holds direct references to the views of the play history tab layout, so callers avoid repeated
 * lookups. Both inflate overloads read the layout and hand its root to bind. bind finds each
 * required child by id in a fixed order, wraps the two included layouts in their own bindings and
 * builds the instance. Any missing id ends in a NullPointerException naming that id. Every field
 * is final and set once in the private constructor.
 */
public final class FragmentMyPageHistoryBinding implements ViewBinding {
  /**
   * Root of the inflated layout; it is kept private and exposed through getRoot, so callers reach
   * children through the typed fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView myPageHistoryList;

  @NonNull
  public final AppCompatTextView myPageHistoryEmpty;

  @NonNull
  public final FrameLayout myPageHistoryCommunicationError;

  /**
   * Nested binding for the included communication error layout rather than the raw view, so that
   * layout's own children are reachable as fields.
   */
  @NonNull
  public final CommunicationErrorBinding viewCommunicationError;

  @NonNull
  public final ViewProgressCompatBinding viewProgressCompat;

  private FragmentMyPageHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView myPageHistoryList, @NonNull AppCompatTextView myPageHistoryEmpty, @NonNull FrameLayout myPageHistoryCommunicationError, @NonNull CommunicationErrorBinding viewCommunicationError, @NonNull ViewProgressCompatBinding viewProgressCompat) {
    this.rootView = rootView;
    this.myPageHistoryList = myPageHistoryList;
    this.myPageHistoryEmpty = myPageHistoryEmpty;
    this.myPageHistoryCommunicationError = myPageHistoryCommunicationError;
    this.viewCommunicationError = viewCommunicationError;
    this.viewProgressCompat = viewProgressCompat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyPageHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyPageHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for parent
    // while leaving the attach decision to the next step.
    View root = inflater.inflate(R.layout.fragment_my_page_history, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyPageHistoryBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the exception names the first missing one.
    int id;
    missingId: {
      id = R.id.my_page_history_list;
      RecyclerView myPageHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (myPageHistoryList == null) {
        break missingId;
      }

      id = R.id.my_page_history_empty;
      AppCompatTextView myPageHistoryEmpty = ViewBindings.findChildViewById(rootView, id);
      if (myPageHistoryEmpty == null) {
        break missingId;
      }

      id = R.id.my_page_history_communication_error;
      FrameLayout myPageHistoryCommunicationError = ViewBindings.findChildViewById(rootView, id);
      if (myPageHistoryCommunicationError == null) {
        break missingId;
      }

      id = R.id.view_communication_error;
      View viewCommunicationError = ViewBindings.findChildViewById(rootView, id);
      if (viewCommunicationError == null) {
        break missingId;
      }
      CommunicationErrorBinding binding_viewCommunicationError = CommunicationErrorBinding.bind(viewCommunicationError);

      id = R.id.view_progress_compat;
      View viewProgressCompat = ViewBindings.findChildViewById(rootView, id);
      if (viewProgressCompat == null) {
        break missingId;
      }
      ViewProgressCompatBinding binding_viewProgressCompat = ViewProgressCompatBinding.bind(viewProgressCompat);

      // The cast assumes the layout root is a ConstraintLayout; any other root type raises
      // ClassCastException here.
      return new FragmentMyPageHistoryBinding((ConstraintLayout) rootView, myPageHistoryList, myPageHistoryEmpty, myPageHistoryCommunicationError, binding_viewCommunicationError, binding_viewProgressCompat);
    }
    // Reached only through a break, with id still set to the lookup that returned null;
    // getResourceName turns it into the resource's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
