/*
 * Save-recording dialog: the clickable contents panel.
 */
package jp.co.renbezo.karaokeplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.co.renbezo.karaokeplus.R;

/**
 * Wraps the save-recording dialog's layout, fragment_save_recording_dialog, exposing its root and
 * the single contents panel as typed fields. inflate creates the tree and hands it to bind, which
 * succeeds only if contents_view is present and the root is a ConstraintLayout.
 */
public final class FragmentSaveRecordingDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentsView;

  private FragmentSaveRecordingDialogBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout contentsView) {
    this.rootView = rootView;
    this.contentsView = contentsView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSaveRecordingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSaveRecordingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build the root's layout params; attaching is done by hand, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_save_recording_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSaveRecordingDialogBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the exception names the first missing one.
    int id;
    missingId: {
      id = R.id.contents_view;
      LinearLayout contentsView = ViewBindings.findChildViewById(rootView, id);
      if (contentsView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is any other type.
      return new FragmentSaveRecordingDialogBinding((ConstraintLayout) rootView, contentsView);
    }
    // Only one ID is looked up, so a failure here always reports contents_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
