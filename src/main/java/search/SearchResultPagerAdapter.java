/*
 * Pager adapter for search results in which each page matches an entry of SearchCategory.pages.
 * createFragment builds the result fragment for that entry's category and passes along the search
 * type and the optional playlist item given at construction. Every fragment it builds is also
 * stored in fragmentCache at its position. The cache length is fixed from SearchCategory.pages at
 * construction and must cover every position that getItemCount allows.
 */
package search;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import kotlin.NoWhenBranchMatchedException;

import androidx.viewpager2.adapter.FragmentStateAdapter;
import factory.ResultFragmentFactory;
import java.util.ArrayList;
import jp.co.renbezo.karaokejoysound.entity.PlaylistItem;
import kotlin.jvm.internal.Intrinsics;
public final class SearchResultPagerAdapter extends FragmentStateAdapter {
        /**
         * Holds the most recently built fragment for each position, or null where no fragment has
         * been built yet; building a page again overwrites its old entry.
         */
        public final ArrayList fragmentCache;
        public final PlaylistItem playlistItem;
        /**
         * Not null-checked in the constructor; only the artist and tie-up branches check it, at
         * the time they build their fragment.
         */
        public final ResultType searchResultType;

        public SearchResultPagerAdapter(Fragment fragment, ResultType searchResultType, PlaylistItem playlistItem) {
                super(fragment);
                Intrinsics.checkNotNullParameter(fragment, "fragment");
                this.searchResultType = searchResultType;
                this.playlistItem = playlistItem;
                int size = SearchCategory.pages.size();
                // The constructor argument only sets capacity and leaves the list empty. The null
                // fill below is what lets set(position, ...) succeed; without it, set would throw
                // IndexOutOfBoundsException.
                this.fragmentCache = new ArrayList(size);
                // One empty slot per page, filled as fragments are created.
                for (int i = 0; i < size; i++) {
                        fragmentCache.add(null);
                }
        }

        @Override // app.ui.callback.PagerAdapterBase
        public int getItemCount() {
                return SearchCategory.pages.size();
        }

        @Override // app.ui.callback.PagerAdapterBase
        public Fragment createFragment(int position) {
                Fragment newInstance;
                // The branch is chosen by the entry's ordinal, not by the position, so page order
                // follows SearchCategory.pages.
                switch (((SearchCategory) SearchCategory.pages.get(position)).ordinal()) {
                        case 0:
                                // The all and song pages come from ResultFragmentFactory; the
                                // artist and tie-up pages below are assembled here with their
                                // arguments.
                                newInstance = ResultFragmentFactory.newSearchResultFragment(this.searchResultType, SearchCategory.ALL, this.playlistItem);
                                break;
                        case 1:
                                newInstance = ResultFragmentFactory.newSearchResultFragment(this.searchResultType, SearchCategory.SONG, this.playlistItem);
                                break;
                        case 2:
                                ResultType resultType = this.searchResultType;
                                Intrinsics.checkNotNullParameter(resultType, "searchResultType");
                                ArtistSearchResultFragment artistSearchResultFragment = new ArtistSearchResultFragment();
                                Bundle bundle3 = new Bundle();
                                bundle3.putParcelable("SEARCH_RESULT_TYPE_BUNDLE_KEY", resultType);
                                // The playlist item goes under the key that the fragment instance
                                // itself exposes as playlistItemKey. playlistItem is never
                                // null-checked, so this entry may hold null.
                                bundle3.putParcelable(artistSearchResultFragment.playlistItemKey, this.playlistItem);
                                artistSearchResultFragment.setArguments(bundle3);
                                newInstance = artistSearchResultFragment;
                                break;
                        case 3:
                                ResultType resultType2 = this.searchResultType;
                                Intrinsics.checkNotNullParameter(resultType2, "searchResultType");
                                TieUpResultFragment tieUpResultFragment = new TieUpResultFragment();
                                Bundle bundle4 = new Bundle();
                                bundle4.putParcelable("SEARCH_RESULT_TYPE_BUNDLE_KEY", resultType2);
                                bundle4.putParcelable(tieUpResultFragment.playlistItemKey, this.playlistItem);
                                tieUpResultFragment.setArguments(bundle4);
                                newInstance = tieUpResultFragment;
                                break;
                        default:
                                // Ordinals beyond 3 throw NoWhenBranchMatchedException, and the cache is left untouched.
                                throw new NoWhenBranchMatchedException();
                }
                // The slot is filled only after a fragment has been built; a branch that throws
                // leaves the previous entry in place.
                this.fragmentCache.set(position, newInstance);
                return newInstance;
        }
}
