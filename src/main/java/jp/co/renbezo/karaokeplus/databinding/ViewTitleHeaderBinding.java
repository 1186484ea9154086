/*
 * Title header of view_title_header: back icon, title, subtitle and a text button.
 */
package jp.co.renbezo.karaokeplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.co.renbezo.karaokeplus.R;

/**
 * Binds the title header: a ConstraintLayout root plus a back icon, a title, a subtitle and a text
 * button, each found by ID.
 */
public final class ViewTitleHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView titleHeaderBack;

  @NonNull
  public final AppCompatTextView titleHeaderTitle;

  @NonNull
  public final AppCompatTextView titleHeaderSubTitle;

  @NonNull
  public final AppCompatTextView titleHeaderButton;

  /**
   * Only stores views that bind has already found and checked for null.
   */
  private ViewTitleHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView titleHeaderBack, @NonNull AppCompatTextView titleHeaderTitle, @NonNull AppCompatTextView titleHeaderSubTitle, @NonNull AppCompatTextView titleHeaderButton) {
    this.rootView = rootView;
    this.titleHeaderBack = titleHeaderBack;
    this.titleHeaderTitle = titleHeaderTitle;
    this.titleHeaderSubTitle = titleHeaderSubTitle;
    this.titleHeaderButton = titleHeaderButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTitleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTitleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent, while attaching happens only below, when asked for.
    View root = inflater.inflate(R.layout.view_title_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTitleHeaderBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the exception names the first missing one.
    int id;
    // A failed lookup breaks out of this block, skipping the return and reaching the throw.
    missingId: {
      // Lookups run in order: back, title, subtitle, button. The first null stops the search.
      id = R.id.title_header_back;
      AppCompatImageView titleHeaderBack = ViewBindings.findChildViewById(rootView, id);
      if (titleHeaderBack == null) {
        break missingId;
      }

      id = R.id.title_header_title;
      AppCompatTextView titleHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (titleHeaderTitle == null) {
        break missingId;
      }

      id = R.id.title_header_sub_title;
      AppCompatTextView titleHeaderSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (titleHeaderSubTitle == null) {
        break missingId;
      }

      id = R.id.title_header_button;
      AppCompatTextView titleHeaderButton = ViewBindings.findChildViewById(rootView, id);
      if (titleHeaderButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ViewTitleHeaderBinding((ConstraintLayout) rootView, titleHeaderBack, titleHeaderTitle, titleHeaderSubTitle, titleHeaderButton);
    }
    // Example: if the subtitle is absent, back and title are found and id holds
    // R.id.title_header_sub_title. The button is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
