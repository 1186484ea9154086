/*
 * One adapter plays three listener roles for several fragments, and kind picks which fragment type
 * is the target. As a tab title binder, it looks up the title resource for a tab position in the
 * category enum or list shown on that page. As a fragment result listener, it re-runs a lyric
 * search from a returned History. As the rewarded ad's reward listener (u7.n_2, named
 * StateChangeListener), it pushes the refreshing progress state into the matching view model.
 */
package app.karaoke.playback;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentResultListener;

import com.google.android.gms.internal.ads.qj0;

import jp.co.renbezo.karaokejoysound.ui.mypage.MyPageFragment;
import jp.co.renbezo.karaokejoysound.ui.playlist.PlaylistSongFragment;
import jp.co.renbezo.karaokejoysound.ui.search.home.lyric.SearchLyricFragment;
import jp.co.renbezo.karaokejoysound.ui.search.home.lyric.pager.SearchLyricPagerFragment;
import jp.co.renbezo.karaokejoysound.ui.search.home.zennezo.SearchZenneZoFragment;
import jp.co.renbezo.karaokejoysound.ui.search.result.pager.SearchResultPagerFragment;

import app.karaoke.model.History;
import app.model.ProgressState;
import app.search.coroutine.SearchLyricCategory;
import zennezo.ZenneZoCategory;
import search.SearchCategory;
import tabs.MyPageTab;
import history.SearchHistoryType;
import u7.n_2;
import com.google.android.material.tabs.TabLayout.Tab;
import com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy;
/**
 * fragment must match the type that kind implies for the method being called, or the cast fails.
 */
public final class FragmentCallbacks implements FragmentResultListener, n_2, TabConfigurationStrategy {
    public final Fragment fragment;
    /**
     * onConfigureTab handles 2, 5 and 6 and sends every other value to the search-result pager.
     * b (the reward) handles 0 and 1 and sends other values to the playlist screen.
     * onFragmentResult ignores kind.
     */
    public final int kind;

    @Override
    public final void onConfigureTab(Tab tab, int position) {
        int localKind = kind;

        switch (localKind) {
            case 5:
                SearchLyricPagerFragment targetThis1 = ((SearchLyricPagerFragment) fragment);
                // position indexes the enum's declaration order directly, so a tab beyond the
                // number of SearchLyricCategory values throws ArrayIndexOutOfBoundsException.
                String title = targetThis1.getResources().getString(SearchLyricCategory.values()[position].getTitleRes());
                tab.setText(title);
                break;
            case 6:
                SearchZenneZoFragment targetThis = ((SearchZenneZoFragment) fragment);
                String title2 = targetThis.getResources().getString(ZenneZoCategory.values()[position].getTitleRes());

                tab.setText(title2);
                break;
            // default comes before case 2, but Java still matches case 2 first, so only values
            // other than 2, 5 and 6 land here.
            default:
                SearchResultPagerFragment targetThis2 = ((SearchResultPagerFragment) fragment);
                // The pages list is indexed by position, so the tab order must follow the list
                // order.
                String title3 = targetThis2.getResources().getString(SearchCategory.pages.get(position).getTitleRes());
                tab.setText(title3);
                break;
            case 2:
                MyPageFragment targetThis3 = ((MyPageFragment) fragment);
                String title4 = targetThis3.getResources().getString(MyPageTab.pages.get(position).getTitleRes());
                tab.setText(title4);
                break;
        }
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle result) {
        SearchLyricFragment searchFragment = ((SearchLyricFragment) fragment);
        SearchHistoryType type = SearchHistoryType.SEARCH;
        // If the bundle entry is missing, null comes back and the result is ignored; otherwise the
        // stored keyword is searched again.
        History history = (History) result.getParcelable("HISTORY_RESULT_BUNDLE_KEY_FOR_SEARCH_LYRIC");
        if (history != null) {
            searchFragment.search(history.word);
        }
    }

    @Override
    public final void b(qj0 source) {
        int localKind = kind;
        // Every branch posts this same refreshing state; only the owning view model differs.
        final ProgressState progressState = ProgressState.refreshing;

        switch (localKind) {
            case 0:
                KaraokeFragment targetThis2 = ((KaraokeFragment) fragment);
                targetThis2.getViewModel3().getState().setValue(progressState);

                break;
            case 1:
                ScoreResultFragment targetThis1 = ((ScoreResultFragment) fragment);
                targetThis1.getScoreViewModel().getState().setValue(progressState);

                break;
            default:
                PlaylistSongFragment targetThis = ((PlaylistSongFragment) fragment);
                targetThis.getSongViewModel().progressState.setValue(progressState);

                break;
        }
    }

    public FragmentCallbacks(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
