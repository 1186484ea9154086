/*
 * Search home: menu entries, banner list and the genre ranking tabs with their pager.
 */
package jp.co.renbezo.karaokeplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import jp.co.renbezo.karaokeplus.R;

/**
 * Gives typed access to the search home layout, fragment_search_home: three text menu entries, a
 * banner RecyclerView, and a TabLayout with a ViewPager2. inflate builds the tree and hands it to
 * bind. bind resolves the six IDs in order and builds the instance only when all of them exist, so
 * each public field is non-null. None of the views are connected or given adapters here; any link
 * between the tab layout and the pager has to be made by the code holding this binding.
 */
public final class FragmentSearchHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three menu entries are plain text views; this class sets no listeners on them.
   */
  @NonNull
  public final AppCompatTextView searchHomeMenuGenre;

  @NonNull
  public final AppCompatTextView searchHomeMenuLyric;

  @NonNull
  public final AppCompatTextView searchHomeMenuNewMusic;

  /**
   * No adapter or layout manager is set here, and a RecyclerView lays out no items until it has a
   * layout manager.
   */
  @NonNull
  public final RecyclerView searchHomeBannerView;

  @NonNull
  public final TabLayout searchHomeRankingGenreTabLayout;

  /**
   * A ViewPager2 shows no pages until an adapter is set on it.
   */
  @NonNull
  public final ViewPager2 searchHomeRankingGenreViewPager;

  private FragmentSearchHomeBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView searchHomeMenuGenre, @NonNull AppCompatTextView searchHomeMenuLyric, @NonNull AppCompatTextView searchHomeMenuNewMusic, @NonNull RecyclerView searchHomeBannerView, @NonNull TabLayout searchHomeRankingGenreTabLayout, @NonNull ViewPager2 searchHomeRankingGenreViewPager) {
    this.rootView = rootView;
    this.searchHomeMenuGenre = searchHomeMenuGenre;
    this.searchHomeMenuLyric = searchHomeMenuLyric;
    this.searchHomeMenuNewMusic = searchHomeMenuNewMusic;
    this.searchHomeBannerView = searchHomeBannerView;
    this.searchHomeRankingGenreTabLayout = searchHomeRankingGenreTabLayout;
    this.searchHomeRankingGenreViewPager = searchHomeRankingGenreViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's XML layout params are not applied; use the three-argument form for
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent builds the root's layout params and the root itself is returned; attaching by hand
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_search_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchHomeBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the exception names the first missing one.
    int id;
    missingId: {
      id = R.id.search_home_menu_genre;
      AppCompatTextView searchHomeMenuGenre = ViewBindings.findChildViewById(rootView, id);
      if (searchHomeMenuGenre == null) {
        break missingId;
      }

      id = R.id.search_home_menu_lyric;
      AppCompatTextView searchHomeMenuLyric = ViewBindings.findChildViewById(rootView, id);
      if (searchHomeMenuLyric == null) {
        break missingId;
      }

      id = R.id.search_home_menu_new_music;
      AppCompatTextView searchHomeMenuNewMusic = ViewBindings.findChildViewById(rootView, id);
      if (searchHomeMenuNewMusic == null) {
        break missingId;
      }

      id = R.id.search_home_banner_view;
      RecyclerView searchHomeBannerView = ViewBindings.findChildViewById(rootView, id);
      if (searchHomeBannerView == null) {
        break missingId;
      }

      // The tab layout and the pager are separate lookups, so either one can be the first absent
      // ID reported.
      id = R.id.search_home_ranking_genre_tab_layout;
      TabLayout searchHomeRankingGenreTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchHomeRankingGenreTabLayout == null) {
        break missingId;
      }

      id = R.id.search_home_ranking_genre_view_pager;
      ViewPager2 searchHomeRankingGenreViewPager = ViewBindings.findChildViewById(rootView, id);
      if (searchHomeRankingGenreViewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a ConstraintLayout.
      return new FragmentSearchHomeBinding((ConstraintLayout) rootView, searchHomeMenuGenre, searchHomeMenuLyric, searchHomeMenuNewMusic, searchHomeBannerView, searchHomeRankingGenreTabLayout, searchHomeRankingGenreViewPager);
    }
    // Names the first absent ID in package:type/name form, e.g. ending in
    // id/search_home_banner_view; later IDs are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
