/*
 * A deferred task for a SearchFragment, chosen by kind. Kind 0 sends the lyric result fragment to
 * the HOME destination. Any other kind passes the search bar's current query to the suggest
 * fragment. Both branches do nothing when the child fragment is missing or not added.
 */
package ui.search;

import jp.co.renbezo.karaokejoysound.ui.search.SearchFragment;

import app.search2.SearchBar;

import history.LyricResultFragment;

import model.Destination;

import kotlin.jvm.internal.Intrinsics;

import search2.SearchSuggestFragment;

public final class SearchRunnable implements Runnable {
    public final int kind;
    public final SearchFragment fragment;

    public SearchRunnable(SearchFragment searchFragment, int i) {
        this.kind = i;
        this.fragment = searchFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                int i2 = SearchFragment.initialState;
                SearchFragment searchFragment = this.fragment;
                Intrinsics.checkNotNullParameter(searchFragment, "this$0");
                LyricResultFragment lyricResultFragment = searchFragment.lyricResultFragment;
                // The child fragment must exist and be attached; otherwise navigation is skipped.
                if (lyricResultFragment != null && lyricResultFragment.isAdded()) {
                    lyricResultFragment.navigateTo(Destination.HOME);
                }
                break;
            default:
                int i3 = SearchFragment.initialState;
                SearchFragment searchFragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(searchFragment2, "this$0");
                SearchSuggestFragment searchSuggestFragment2 = searchFragment2.searchSuggestFragment;
                if (searchSuggestFragment2 != null && searchSuggestFragment2.isAdded()) {
                    SearchBar searchBar2 = searchFragment2.search;
                    // search must already be initialized. If it is null, this throws the
                    // uninitialized-property exception rather than sending a null query.
                    if (searchBar2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("search");
                        throw null;
                    }
                    // The query is read when the task runs, not when it was posted, so edits made
                    // in between are included.
                    searchSuggestFragment2.updateQuery(searchBar2.getQuery());
                    break;
                }
                break;
        }
    }
}
