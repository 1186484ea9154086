/*
 * Terms of service: description, link, agree checkbox and the start button.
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
 * Binds seven views of fragment_terms_of_service. All seven are required, and bind stops at the
 * first one that is absent.
 */
public final class FragmentTermsOfServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView termsOfServiceTitle;

  @NonNull
  public final AppCompatTextView termsOfServiceDescription;

  @NonNull
  public final AppCompatTextView termsOfServiceLink;

  /**
   * A ConstraintLayout found by its own id. termsOfServiceCheck and termsOfServiceAgree are looked
   * up from rootView separately, so bind works whether or not they sit inside it.
   */
  @NonNull
  public final ConstraintLayout termsOfServiceCheckAgree;

  /**
   * An image view, not a checkbox widget, so it has no checked state of its own.
   */
  @NonNull
  public final AppCompatImageView termsOfServiceCheck;

  @NonNull
  public final AppCompatTextView termsOfServiceAgree;

  /**
   * Typed as a text view despite the name.
   */
  @NonNull
  public final AppCompatTextView termsOfServiceStart;

  private FragmentTermsOfServiceBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView termsOfServiceTitle, @NonNull AppCompatTextView termsOfServiceDescription, @NonNull AppCompatTextView termsOfServiceLink, @NonNull ConstraintLayout termsOfServiceCheckAgree, @NonNull AppCompatImageView termsOfServiceCheck, @NonNull AppCompatTextView termsOfServiceAgree, @NonNull AppCompatTextView termsOfServiceStart) {
    this.rootView = rootView;
    this.termsOfServiceTitle = termsOfServiceTitle;
    this.termsOfServiceDescription = termsOfServiceDescription;
    this.termsOfServiceLink = termsOfServiceLink;
    this.termsOfServiceCheckAgree = termsOfServiceCheckAgree;
    this.termsOfServiceCheck = termsOfServiceCheck;
    this.termsOfServiceAgree = termsOfServiceAgree;
    this.termsOfServiceStart = termsOfServiceStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTermsOfServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_* attributes are not applied, because there is no
    // container to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTermsOfServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params. Passing false defers any attaching to the next
    // step.
    View root = inflater.inflate(R.layout.fragment_terms_of_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs the seven lookups top to bottom. For example, if both terms_of_service_check and
   * terms_of_service_start are absent, the error names terms_of_service_check, the earlier one.
   */
  @NonNull
  public static FragmentTermsOfServiceBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the exception names the first missing one.
    int id;
    missingId: {
      id = R.id.terms_of_service_title;
      AppCompatTextView termsOfServiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (termsOfServiceTitle == null) {
        break missingId;
      }

      id = R.id.terms_of_service_description;
      AppCompatTextView termsOfServiceDescription = ViewBindings.findChildViewById(rootView, id);
      if (termsOfServiceDescription == null) {
        break missingId;
      }

      id = R.id.terms_of_service_link;
      AppCompatTextView termsOfServiceLink = ViewBindings.findChildViewById(rootView, id);
      if (termsOfServiceLink == null) {
        break missingId;
      }

      id = R.id.terms_of_service_check_agree;
      ConstraintLayout termsOfServiceCheckAgree = ViewBindings.findChildViewById(rootView, id);
      if (termsOfServiceCheckAgree == null) {
        break missingId;
      }

      id = R.id.terms_of_service_check;
      AppCompatImageView termsOfServiceCheck = ViewBindings.findChildViewById(rootView, id);
      if (termsOfServiceCheck == null) {
        break missingId;
      }

      id = R.id.terms_of_service_agree;
      AppCompatTextView termsOfServiceAgree = ViewBindings.findChildViewById(rootView, id);
      if (termsOfServiceAgree == null) {
        break missingId;
      }

      id = R.id.terms_of_service_start;
      AppCompatTextView termsOfServiceStart = ViewBindings.findChildViewById(rootView, id);
      if (termsOfServiceStart == null) {
        break missingId;
      }

      // The cast is checked only here, so a wrong root type shows up after every child has been
      // found.
      return new FragmentTermsOfServiceBinding((ConstraintLayout) rootView, termsOfServiceTitle, termsOfServiceDescription, termsOfServiceLink, termsOfServiceCheckAgree, termsOfServiceCheck, termsOfServiceAgree, termsOfServiceStart);
    }
    // If the id is unknown to these resources, getResourceName throws Resources.NotFoundException
    // instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
