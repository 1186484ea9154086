/*
 * Main screen of activity_main: drawer, toolbar with its header, navigation host, bottom tabs and
 * side menu.
 * The header groups the toolbar's back button, content area (its root), notice and menu buttons.
 */
package jp.co.renbezo.karaokeplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import jp.co.renbezo.karaokeplus.R;

/**
 * Gives typed access to the views of activity_main, filled once by bind. Every field is final and
 * non-null, so a binding exists only when all eight looked-up views were found under the root.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * The inflated root. getRoot returns it, and drawerLayout points at the same object.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Has no layout of its own: bind builds it from four views found directly in this tree, with
   * header_content as its root.
   */
  @NonNull
  public final Header header;

  @NonNull
  public final FragmentContainerView fragmentHost;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final LinearLayout sideMenu;

  /**
   * Private, so the static inflate and bind are the only ways to create one. Arguments are
   * positional, so swapping two of the same type would still compile.
   */
  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull Toolbar toolbar, @NonNull Header header, @NonNull FragmentContainerView fragmentHost, @NonNull BottomNavigationView bottomNavigation, @NonNull LinearLayout sideMenu) {
    this.rootView = rootView;
    // The root doubles as the drawer, so drawerLayout and getRoot() return the same instance.
    this.drawerLayout = rootView;
    this.toolbar = toolbar;
    this.header = header;
    this.fragmentHost = fragmentHost;
    this.bottomNavigation = bottomNavigation;
    this.sideMenu = sideMenu;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root, so the root's layout_
    // attributes are dropped until it is added to some parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the inflater returns the layout's
    // own root rather than parent. Passing parent still lets it build the root's layout params.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true. A null parent then throws NullPointerException
      // here, before any view lookup.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the exception names the first missing one.
    int id;
    // Each failed lookup breaks out of this labeled block to the shared error path below, while
    // the all-found case returns from inside the block.
    missingId: {
      id = R.id.toolbar;
      // findChildViewById searches the root's children and their descendants and returns the first
      // match, so the root's own id is never matched.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.header_back_button;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.header_content;
      FrameLayout headerContent = ViewBindings.findChildViewById(rootView, id);
      if (headerContent == null) {
        break missingId;
      }

      id = R.id.header_notice_button;
      AppCompatImageView noticeButton = ViewBindings.findChildViewById(rootView, id);
      if (noticeButton == null) {
        break missingId;
      }

      id = R.id.header_menu_button;
      AppCompatImageView menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.fragment_host;
      FragmentContainerView fragmentHost = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHost == null) {
        break missingId;
      }

      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.side_menu;
      LinearLayout sideMenu = ViewBindings.findChildViewById(rootView, id);
      if (sideMenu == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a DrawerLayout, for example when
      // bind is handed a view from another layout. Header's argument order (content, back, notice,
      // menu) differs from the lookup order above.
      return new ActivityMainBinding((DrawerLayout) rootView, toolbar, new Header(headerContent, backButton, noticeButton, menuButton), fragmentHost, bottomNavigation, sideMenu);
    }
    // Turns the numeric id into its resource name so the message is readable; for example, a
    // missing side menu is reported by its side_menu entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** The toolbar header: screens put their own view (e.g. a search bar) into the root. */
  public static final class Header implements ViewBinding {
    /**
     * The header_content frame, also returned by getRoot, so a caller that puts its own view into
     * the header adds it to this frame.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView backButton;

    @NonNull
    public final AppCompatImageView noticeButton;

    @NonNull
    public final AppCompatImageView menuButton;

    /**
     * Private to Header, and Header has no inflate or bind of its own, so only the enclosing
     * class's bind constructs it.
     */
    private Header(@NonNull FrameLayout rootView, @NonNull AppCompatImageView backButton, @NonNull AppCompatImageView noticeButton, @NonNull AppCompatImageView menuButton) {
      this.rootView = rootView;
      this.backButton = backButton;
      this.noticeButton = noticeButton;
      this.menuButton = menuButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
      return rootView;
    }
  }
}
