/*
 * Banner list row: the card and its banner image.
 */
package jp.co.renbezo.karaokeplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.co.renbezo.karaokeplus.R;

/**
 * Binds a banner row: a CardView and an image view.
 */
public final class ViewBannerListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView bannerListItemBanner;

  /**
   * Looked up from rootView directly, so bind works whether or not the image sits inside the card.
   */
  @NonNull
  public final AppCompatImageView bannerListItemBannerImage;

  private ViewBannerListItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView bannerListItemBanner, @NonNull AppCompatImageView bannerListItemBannerImage) {
    this.rootView = rootView;
    this.bannerListItemBanner = bannerListItemBanner;
    this.bannerListItemBannerImage = bannerListItemBannerImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBannerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent, leaving the caller to attach the row.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBannerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params; whether to attach is decided below.
    View root = inflater.inflate(R.layout.view_banner_list_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Two lookups with the card first, so if both are absent the message names
   * banner_list_item_banner.
   */
  @NonNull
  public static ViewBannerListItemBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the exception names the first missing one.
    int id;
    missingId: {
      id = R.id.banner_list_item_banner;
      CardView bannerListItemBanner = ViewBindings.findChildViewById(rootView, id);
      if (bannerListItemBanner == null) {
        break missingId;
      }

      id = R.id.banner_list_item_banner_image;
      AppCompatImageView bannerListItemBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerListItemBannerImage == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ViewBannerListItemBinding((ConstraintLayout) rootView, bannerListItemBanner, bannerListItemBannerImage);
    }
    // Builds the name, e.g. "jp.co.renbezo.karaokeplus:id/banner_list_item_banner_image", for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
