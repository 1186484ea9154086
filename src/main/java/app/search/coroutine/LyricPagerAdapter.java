/*
 * Pager of the lyric search results: one SearchLyricFragment2 per SearchLyricCategory, in
 * declaration order, each given its category through its arguments bundle. Its tabs are titled
 * with the category's titleRes.
 */
package app.search.coroutine;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import kotlin.jvm.internal.Intrinsics;

/**
 * Pages and tabs both index SearchLyricCategory.values() by position, so page n and tab n always
 * show the same category. The adapter keeps no state of its own, and TabLayoutMediator calls
 * onConfigureTab for each position the pager reports.
 */
public final class LyricPagerAdapter extends FragmentStateAdapter implements TabLayoutMediator.TabConfigurationStrategy {

    public LyricPagerAdapter(Fragment fragment) {
        super(fragment);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
    }

    @Override
    public int getItemCount() {
        // Each position from 0 to this count minus one is a valid index into values(), which
        // createFragment and onConfigureTab rely on.
        return SearchLyricCategory.values().length;
    }

    @Override
    public Fragment createFragment(int position) {
        return newSearchLyricFragment(position);
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        tab.setText(SearchLyricCategory.values()[position].getTitleRes());
    }

    public static Fragment newSearchLyricFragment(int position) {
        SearchLyricCategory category = SearchLyricCategory.values()[position];
        Intrinsics.checkNotNullParameter(category, "category");
        Fragment searchLyricFragment = new SearchLyricFragment2();
        Bundle bundle = new Bundle();
        // This key must match the one SearchLyricFragment2 reads in its category getter; otherwise
        // that getter finds null and its cast throws.
        bundle.putSerializable("SEARCH_LYRIC_CATEGORY_BUNDLE_KEY", category);
        searchLyricFragment.setArguments(bundle);
        return searchLyricFragment;
    }
}
