/*
 * Pager of the search home's ranking tabs: one RankingGenreFragment per RankingType, in declaration
 * order, each given its RankingType through its arguments bundle.
 */
package app.ranking3;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class RankingPagerAdapter extends FragmentStateAdapter {

    public RankingPagerAdapter(Fragment fragment) {
        super(fragment);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
    }

    @Override
    public int getItemCount() {
        return RankingType.values().length;
    }

    @Override
    public Fragment createFragment(int position) {
        return newRankingGenreFragment(position);
    }

    public static Fragment newRankingGenreFragment(int position) {
        // A position past the end of the RankingType array throws
        // ArrayIndexOutOfBoundsException.
        RankingType page = RankingType.values()[position];
        Intrinsics.checkNotNullParameter(page, "page");
        Fragment rankingGenreFragment = new RankingGenreFragment();
        Bundle bundle = new Bundle();
        // The ranking enum travels in the fragment's arguments under this key; the lyric
        // and newly-songs pages of TabPagerAdapter use their own keys.
        bundle.putSerializable("RANKING_GENRE_BUNDLE_KEY", page);
        rankingGenreFragment.setArguments(bundle);
        return rankingGenreFragment;
    }
}
