/*
 * Ad confirmation dialog: close, watch-ad, see-plan and subscription-info buttons.
 */
package jp.co.renbezo.karaokeplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.co.renbezo.karaokeplus.R;

/**
 * Gives typed access to the five views of fragment_ad_comfirm_dialog. A binding exists only when
 * all five were found under the root.
 */
public final class FragmentAdComfirmDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  /**
   * Looked up separately from showAdButton; bind does not check that the button sits inside this
   * frame.
   */
  @NonNull
  public final FrameLayout adButtonFrame;

  @NonNull
  public final Button showAdButton;

  @NonNull
  public final Button showPlanButton;

  @NonNull
  public final Button subscriptionInfoButton;

  /**
   * Private, so inflate and bind are the only entry points. Arguments are positional and three are
   * Buttons, so swapping showAdButton, showPlanButton and subscriptionInfoButton would compile and
   * silently wire clicks to the wrong views.
   */
  private FragmentAdComfirmDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeButton, @NonNull FrameLayout adButtonFrame, @NonNull Button showAdButton, @NonNull Button showPlanButton, @NonNull Button subscriptionInfoButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.adButtonFrame = adButtonFrame;
    this.showAdButton = showAdButton;
    this.showPlanButton = showPlanButton;
    this.subscriptionInfoButton = subscriptionInfoButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdComfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdComfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout name is spelled as in the resource. attachToRoot false keeps the return value the
    // dialog's own root.
    View root = inflater.inflate(R.layout.fragment_ad_comfirm_dialog, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdComfirmDialogBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the exception names the first missing one.
    int id;
    // Lookups run in declaration order, and the first absent id is the one named in the exception.
    // For example, if both show_plan_button and subscription_info_button are missing, only
    // show_plan_button is reported.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.ad_button_frame;
      FrameLayout adButtonFrame = ViewBindings.findChildViewById(rootView, id);
      if (adButtonFrame == null) {
        break missingId;
      }

      id = R.id.show_ad_button;
      Button showAdButton = ViewBindings.findChildViewById(rootView, id);
      if (showAdButton == null) {
        break missingId;
      }

      id = R.id.show_plan_button;
      Button showPlanButton = ViewBindings.findChildViewById(rootView, id);
      if (showPlanButton == null) {
        break missingId;
      }

      id = R.id.subscription_info_button;
      Button subscriptionInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionInfoButton == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the root is not a ConstraintLayout.
      return new FragmentAdComfirmDialogBinding((ConstraintLayout) rootView, closeButton, adButtonFrame, showAdButton, showPlanButton, subscriptionInfoButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
