/*
 * Web view activity: the nav host whose graph WebViewActivity sets.
 */
package jp.co.renbezo.karaokeplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.co.renbezo.karaokeplus.R;

/**
 * Binding for activity_webview with a single required child. bind fails unless web_view_nav_host
 * is found under the root.
 */
public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView webViewNavHost;

  /**
   * Private, so instances come only from inflate or bind below.
   */
  private ActivityWebviewBinding(@NonNull ConstraintLayout rootView, @NonNull FragmentContainerView webViewNavHost) {
    this.rootView = rootView;
    this.webViewNavHost = webViewNavHost;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout root itself, not parent, which
    // bind needs for its ConstraintLayout cast.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the exception names the first missing one.
    int id;
    missingId: {
      id = R.id.web_view_nav_host;
      FragmentContainerView webViewNavHost = ViewBindings.findChildViewById(rootView, id);
      if (webViewNavHost == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a ConstraintLayout.
      return new ActivityWebviewBinding((ConstraintLayout) rootView, webViewNavHost);
    }
    // Reached only when the nav host lookup failed, so id here is always web_view_nav_host.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
