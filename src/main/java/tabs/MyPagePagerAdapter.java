/*
 * Pager of the my-page tab: one page per entry of MyPageTab.pages, in that list's order, each
 * page's fragment picked by the entry's ordinal (scoring records, play history, recordings,
 * favourites, playlists).
 */
package tabs;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import app.history.MyPageHistoryFragment;
import app.mypage.PlaylistFragment;
import app.mypage.scoring.ScoringRecordFragment;
import app.mypage2.MyPageRecordingFragment;
import favorites.MyPageFavoriteFragment;

public final class MyPagePagerAdapter extends FragmentStateAdapter {

    public MyPagePagerAdapter(Fragment fragment) {
        super(fragment);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
    }

    @Override
    public int getItemCount() {
        return MyPageTab.pages.size();
    }

    @Override
    public Fragment createFragment(int position) {
        return newMyPageFragment(position);
    }

    public static Fragment newMyPageFragment(int position) {
        // The position picks an entry from MyPageTab.pages, and the branch is then chosen
        // by that entry's ordinal. Tab order therefore follows the list, not the ordinal
        // order; for example, if the list began with the entry of ordinal 4, position 0
        // would yield PlaylistFragment.
        int ordinal = ((MyPageTab) MyPageTab.pages.get(position)).ordinal();
        if (ordinal == 0) {
            return new ScoringRecordFragment();
        }
        if (ordinal == 1) {
            return new MyPageHistoryFragment();
        }
        if (ordinal == 2) {
            return new MyPageRecordingFragment();
        }
        if (ordinal != 3) {
            if (ordinal == 4) {
                return new PlaylistFragment();
            }
            // Ordinals outside 0 to 4 end here with NoWhenBranchMatchedException thrown, and no fragment is
            // returned.
            throw new NoWhenBranchMatchedException();
        }
        return new MyPageFavoriteFragment();
    }
}
