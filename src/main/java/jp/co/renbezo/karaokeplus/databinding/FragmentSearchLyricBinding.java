/*
 * The lyric search screen (fragment_search_lyric): title header, search bar, result pager and the
 * history overlay's container.
 */
package jp.co.renbezo.karaokeplus.databinding;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import binding.BannerItemBinding;
import jp.co.renbezo.karaokeplus.R;

/**
 * Wraps fragment_search_lyric without implementing the ViewBinding interface: bind passes the tree
 * straight to the constructor, which fills every field at once with plain findViewById calls and
 * no check for an absent ID.
 */
public final class FragmentSearchLyricBinding {
  public final ConstraintLayout root;

  public final ViewTitleHeaderBinding titleHeader;

  public final BannerItemBinding viewSearch;

  public final FragmentContainerView mainContents;

  private FragmentSearchLyricBinding(View rootView) {
    this.root = (ConstraintLayout) rootView;
    this.titleHeader = ViewTitleHeaderBinding.bind(rootView.findViewById(R.id.title_header));
    this.viewSearch = BannerItemBinding.bindSearch(rootView.findViewById(R.id.view_search));
    // findViewById returns null for an absent ID, so this field can be null; the cast at the top
    // throws ClassCastException for a non-ConstraintLayout root.
    this.mainContents = rootView.findViewById(R.id.main_contents);
  }

  public static FragmentSearchLyricBinding bind(View rootView) {
    return new FragmentSearchLyricBinding(rootView);
  }
}
