/*
 * My page recordings tab: header, saved counts and notes, list, empty view, communication error, free-plan cover and progress overlay.
 */
package jp.co.renbezo.karaokeplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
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
 * Gives a fragment typed, final references to every required view in the recordings tab layout.
 * Both inflate overloads end in bind, which looks up eleven ids in a fixed order. The first eight
 * are plain views; the last three are included layouts, each wrapped in its own binding class. The
 * private constructor is called only after all of them are found. A missing id aborts with a
 * NullPointerException whose message carries the resource name of the first absent view.
 */
public final class FragmentMyPageRecordingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Container typed as RelativeLayout, separate from the included communication error binding held
   * in viewCommunicationError.
   */
  @NonNull
  public final RelativeLayout myPageRecordingCommunicationError;

  /**
   * Found by id below the root; if the view with this id is of another class, the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout myPageRecordingContents;

  @NonNull
  public final ConstraintLayout myPageRecordingEmpty;

  @NonNull
  public final ConstraintLayout myPageRecordingHeader;

  @NonNull
  public final RecyclerView myPageRecordingList;

  @NonNull
  public final AppCompatTextView myPageRecordingSaved;

  @NonNull
  public final AppCompatTextView myPageRecordingSavedNotes;

  @NonNull
  public final AppCompatTextView myPageRecordingSavedNotesLink;

  @NonNull
  public final CommunicationErrorBinding viewCommunicationError;

  @NonNull
  public final ViewFreePlanCoverBinding viewFreePlanCover;

  @NonNull
  public final ViewProgressCompatBinding viewProgressCompat;

  /**
   * Private, so instances come only from bind, which makes sure every argument was found and is
   * non-null.
   */
  private FragmentMyPageRecordingBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout myPageRecordingCommunicationError, @NonNull ConstraintLayout myPageRecordingContents, @NonNull ConstraintLayout myPageRecordingEmpty, @NonNull ConstraintLayout myPageRecordingHeader, @NonNull RecyclerView myPageRecordingList, @NonNull AppCompatTextView myPageRecordingSaved, @NonNull AppCompatTextView myPageRecordingSavedNotes, @NonNull AppCompatTextView myPageRecordingSavedNotesLink, @NonNull CommunicationErrorBinding viewCommunicationError, @NonNull ViewFreePlanCoverBinding viewFreePlanCover, @NonNull ViewProgressCompatBinding viewProgressCompat) {
    this.rootView = rootView;
    this.myPageRecordingCommunicationError = myPageRecordingCommunicationError;
    this.myPageRecordingContents = myPageRecordingContents;
    this.myPageRecordingEmpty = myPageRecordingEmpty;
    this.myPageRecordingHeader = myPageRecordingHeader;
    this.myPageRecordingList = myPageRecordingList;
    this.myPageRecordingSaved = myPageRecordingSaved;
    this.myPageRecordingSavedNotes = myPageRecordingSavedNotes;
    this.myPageRecordingSavedNotesLink = myPageRecordingSavedNotesLink;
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
  public static FragmentMyPageRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyPageRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here; the parent argument only supplies layout params, and
    // attaching is done below if asked.
    View root = inflater.inflate(R.layout.fragment_my_page_recording, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree already inflated from this layout; rootView must be its root
   * ConstraintLayout, since the final step casts it.
   */
  @NonNull
  public static FragmentMyPageRecordingBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the exception names the first missing one.
    int id;
    // Lookups run in field-declaration order, and changing that order changes which id the
    // exception reports when several are missing. Example: if both the header and the list are
    // absent, the header is checked first, so the message names my_page_recording_header.
    missingId: {
      id = R.id.my_page_recording_communication_error;
      RelativeLayout myPageRecordingCommunicationError = ViewBindings.findChildViewById(rootView, id);
      if (myPageRecordingCommunicationError == null) {
        break missingId;
      }

      id = R.id.my_page_recording_contents;
      ConstraintLayout myPageRecordingContents = ViewBindings.findChildViewById(rootView, id);
      if (myPageRecordingContents == null) {
        break missingId;
      }

      id = R.id.my_page_recording_empty;
      ConstraintLayout myPageRecordingEmpty = ViewBindings.findChildViewById(rootView, id);
      if (myPageRecordingEmpty == null) {
        break missingId;
      }

      id = R.id.my_page_recording_header;
      ConstraintLayout myPageRecordingHeader = ViewBindings.findChildViewById(rootView, id);
      if (myPageRecordingHeader == null) {
        break missingId;
      }

      id = R.id.my_page_recording_list;
      RecyclerView myPageRecordingList = ViewBindings.findChildViewById(rootView, id);
      if (myPageRecordingList == null) {
        break missingId;
      }

      id = R.id.my_page_recording_saved;
      AppCompatTextView myPageRecordingSaved = ViewBindings.findChildViewById(rootView, id);
      if (myPageRecordingSaved == null) {
        break missingId;
      }

      id = R.id.my_page_recording_saved_notes;
      AppCompatTextView myPageRecordingSavedNotes = ViewBindings.findChildViewById(rootView, id);
      if (myPageRecordingSavedNotes == null) {
        break missingId;
      }

      id = R.id.my_page_recording_saved_notes_link;
      AppCompatTextView myPageRecordingSavedNotesLink = ViewBindings.findChildViewById(rootView, id);
      if (myPageRecordingSavedNotesLink == null) {
        break missingId;
      }

      id = R.id.view_communication_error;
      // Included layouts are found by the include's id and only then converted into their nested
      // binding.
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

      // Only reached when all eleven lookups returned non-null; the root cast to ConstraintLayout
      // throws ClassCastException for any other root type.
      return new FragmentMyPageRecordingBinding((ConstraintLayout) rootView, myPageRecordingCommunicationError, myPageRecordingContents, myPageRecordingEmpty, myPageRecordingHeader, myPageRecordingList, myPageRecordingSaved, myPageRecordingSavedNotes, myPageRecordingSavedNotesLink, binding_viewCommunicationError, binding_viewFreePlanCover, binding_viewProgressCompat);
    }
    // Only reached through a break, so id is the lookup that just returned null and the message
    // names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding escapes: callers get all eleven views or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
