/*
 * In-app web view screen: close/back/reload buttons, title and the WebView.
 */
package jp.co.renbezo.karaokeplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.co.renbezo.karaokeplus.R;

/**
 * Binds the fragment_webview layout: a header container, three image views, a title and the
 * WebView.
 */
public final class FragmentWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by its own id. The close, title, back and reload views are looked up from rootView, not
   * from this header.
   */
  @NonNull
  public final ConstraintLayout webviewHeader;

  @NonNull
  public final AppCompatImageView webviewClose;

  @NonNull
  public final AppCompatTextView webviewTitle;

  @NonNull
  public final AppCompatImageView webviewBack;

  @NonNull
  public final AppCompatImageView webviewReload;

  /**
   * Holds the WebView instance from the view tree itself, so calls made through this field act on
   * the page that is shown.
   */
  @NonNull
  public final WebView webview;

  private FragmentWebviewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout webviewHeader, @NonNull AppCompatImageView webviewClose, @NonNull AppCompatTextView webviewTitle, @NonNull AppCompatImageView webviewBack, @NonNull AppCompatImageView webviewReload, @NonNull WebView webview) {
    this.rootView = rootView;
    this.webviewHeader = webviewHeader;
    this.webviewClose = webviewClose;
    this.webviewTitle = webviewTitle;
    this.webviewBack = webviewBack;
    this.webviewReload = webviewReload;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching lets the root take layout params from parent,
    // while the choice to attach stays with the caller.
    View root = inflater.inflate(R.layout.fragment_webview, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each of the six ids must resolve somewhere under rootView. Every call builds a new binding, so
   * binding the same root twice yields two objects over the same views.
   */
  @NonNull
  public static FragmentWebviewBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the exception names the first missing one.
    int id;
    missingId: {
      id = R.id.webview_header;
      ConstraintLayout webviewHeader = ViewBindings.findChildViewById(rootView, id);
      if (webviewHeader == null) {
        break missingId;
      }

      id = R.id.webview_close;
      AppCompatImageView webviewClose = ViewBindings.findChildViewById(rootView, id);
      if (webviewClose == null) {
        break missingId;
      }

      id = R.id.webview_title;
      AppCompatTextView webviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (webviewTitle == null) {
        break missingId;
      }

      id = R.id.webview_back;
      AppCompatImageView webviewBack = ViewBindings.findChildViewById(rootView, id);
      if (webviewBack == null) {
        break missingId;
      }

      id = R.id.webview_reload;
      AppCompatImageView webviewReload = ViewBindings.findChildViewById(rootView, id);
      if (webviewReload == null) {
        break missingId;
      }

      // The last lookup, so a layout that has everything except the WebView still fails, naming
      // webview.
      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout throws ClassCastException if the layout root is of
      // another type.
      return new FragmentWebviewBinding((ConstraintLayout) rootView, webviewHeader, webviewClose, webviewTitle, webviewBack, webviewReload, webview);
    }
    // Names the failing id, e.g. "jp.co.renbezo.karaokeplus:id/webview_reload".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
