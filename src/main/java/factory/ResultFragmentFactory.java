/*
 * Builds the song page of the search result pager for one category (moved here out of the
 * R8-merged AndroidHelpers, which calls it here): the search type, the category and the playlist
 * item go into its arguments.
 */
package factory;

import android.os.Bundle;

import jp.co.renbezo.karaokejoysound.entity.PlaylistItem;
import kotlin.jvm.internal.Intrinsics;
import search.ResultType;
import search.SearchCategory;
import search.SearchResultFragment2;

public final class ResultFragmentFactory {
    private ResultFragmentFactory() {
    }

    public static SearchResultFragment2 newSearchResultFragment(ResultType resultType, SearchCategory searchCategory, PlaylistItem playlistItem) {
        Intrinsics.checkNotNullParameter(resultType, "searchResultType");
        Intrinsics.checkNotNullParameter(searchCategory, "searchResultCategory");
        SearchResultFragment2 fragment = new SearchResultFragment2();
        Bundle bundle = new Bundle();
        bundle.putParcelable("SEARCH_RESULT_TYPE_BUNDLE_KEY", resultType);
        bundle.putSerializable("SEARCH_CATEGORY_BUNDLE_KEY", searchCategory);
        // The playlist key comes from the fragment's own field, so it is read after construction;
        // playlistItem is not null-checked and may be stored as null.
        bundle.putParcelable(fragment.playlistItemKey, playlistItem);
        fragment.setArguments(bundle);
        return fragment;
    }
}
