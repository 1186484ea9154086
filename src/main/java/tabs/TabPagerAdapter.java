/*
 * Pager adapter whose set of pages depends on the pageKind chosen at construction. Kind 0 shows
 * the entries of MyPageTab.pages, kind 1 shows one page per RankingType, kind 2 shows one page per
 * SearchLyricCategory, and any other kind shows a single ZenneZoCategory page. getItemCount and
 * createFragment switch on the same value, so a position in range for the count indexes the
 * matching list or enum array. Each fragment gets its page value through its arguments bundle, not
 * through its constructor.
 */
package tabs;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.ranking3.RankingPagerAdapter;
import app.ranking3.RankingType;
import app.search.coroutine.SearchLyricCategory;
import app.search.coroutine.LyricPagerAdapter;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import kotlin.jvm.internal.Intrinsics;
import zennezo.ZenneZoCategory;
import zennezo.ZenneZoFragment;

public final class TabPagerAdapter extends FragmentStateAdapter {
    /**
     * Set once; every later call to getItemCount and createFragment switches on it.
     */
    public final int pageKind;

    public TabPagerAdapter(Fragment fragment, int kind) {
        super(fragment);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.pageKind = kind;
    }

    @Override // app.ui.callback.PagerAdapterBase
    public int getItemCount() {
        switch (this.pageKind) {
            case 0:
                return MyPageTab.pages.size();
            case 1:
                return RankingType.values().length;
            case 2:
                return SearchLyricCategory.values().length;
            default:
                // Every kind other than 0, 1 and 2 reports exactly one page, negative kinds
                // included.
                return 1;
        }
    }

    @Override // app.ui.callback.PagerAdapterBase
    public Fragment createFragment(int position) {
        switch (this.pageKind) {
            case 0:
                return MyPagePagerAdapter.newMyPageFragment(position);
            case 1:
                return RankingPagerAdapter.newRankingGenreFragment(position);
            case 2:
                return LyricPagerAdapter.newSearchLyricFragment(position);
            default: {
                // This branch reports a count of 1, so while positions stay within that count only
                // the first ZenneZoCategory value is reached.
                ZenneZoCategory category = ZenneZoCategory.values()[position];
                Intrinsics.checkNotNullParameter(category, "category");
                Fragment zenneZoFragment = new ZenneZoFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("SEARCH_NEWLY_SONGS_CATEGORY_BUNDLE_KEY", category);
                zenneZoFragment.setArguments(bundle);
                return zenneZoFragment;
            }
        }
    }
}
