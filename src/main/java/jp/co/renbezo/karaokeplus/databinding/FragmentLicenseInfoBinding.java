/*
 * License information screen: close header, OSS link and the license WebView.
 */
package jp.co.renbezo.karaokeplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ranking.RankingInfo;
import jp.co.renbezo.karaokeplus.R;

/**
 * Binds fragment_license_info: a nested header binding, a text view and a WebView, all of them
 * required.
 */
public final class FragmentLicenseInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a RankingInfo binding built from the view with id view_title_header, not as a raw
   * view.
   */
  @NonNull
  public final RankingInfo viewTitleHeader;

  @NonNull
  public final AppCompatTextView licenseInfoOssLink;

  /**
   * bind only finds the WebView; it applies no settings and loads no content.
   */
  @NonNull
  public final WebView licenseInfoWebView;

  private FragmentLicenseInfoBinding(@NonNull ConstraintLayout rootView, @NonNull RankingInfo viewTitleHeader, @NonNull AppCompatTextView licenseInfoOssLink, @NonNull WebView licenseInfoWebView) {
    this.rootView = rootView;
    this.viewTitleHeader = viewTitleHeader;
    this.licenseInfoOssLink = licenseInfoOssLink;
    this.licenseInfoWebView = licenseInfoWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLicenseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLicenseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_license_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLicenseInfoBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the exception names the first missing one.
    int id;
    missingId: {
      id = R.id.view_title_header;
      // Kept as a plain View until it is handed to RankingInfo.bind below.
      View viewTitleHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleHeader == null) {
        break missingId;
      }
      // Runs before the other two lookups, so a nested bind failure surfaces before the link or
      // the WebView is searched, and outside the missing-id path.
      RankingInfo binding_viewTitleHeader = RankingInfo.bind(viewTitleHeader);

      id = R.id.license_info_oss_link;
      AppCompatTextView licenseInfoOssLink = ViewBindings.findChildViewById(rootView, id);
      if (licenseInfoOssLink == null) {
        break missingId;
      }

      id = R.id.license_info_web_view;
      WebView licenseInfoWebView = ViewBindings.findChildViewById(rootView, id);
      if (licenseInfoWebView == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a ConstraintLayout.
      return new FragmentLicenseInfoBinding((ConstraintLayout) rootView, binding_viewTitleHeader, licenseInfoOssLink, licenseInfoWebView);
    }
    // The id is one of the three looked up in this method; ids inside the nested header are never
    // reported by this path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
