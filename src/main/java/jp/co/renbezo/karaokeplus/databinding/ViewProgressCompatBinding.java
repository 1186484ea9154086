/*
 * Progress overlay of view_progress_compat; ProgressIndicator shows and hides its root.
 */
package jp.co.renbezo.karaokeplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import jp.co.renbezo.karaokeplus.R;

/**
 * Binds a layout whose children are never looked up, so the binding holds only its root.
 */
public final class ViewProgressCompatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ViewProgressCompatBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProgressCompatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProgressCompatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent, while attaching happens only below, when asked for.
    View root = inflater.inflate(R.layout.view_progress_compat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProgressCompatBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at run time. This explicit check makes a null root
    // fail at once with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // With no child lookups, the only other failure is a ClassCastException when the root is not a
    // ConstraintLayout.
    return new ViewProgressCompatBinding((ConstraintLayout) rootView);
  }
}
