/*
 * One Runnable class carries two deferred updates for SearchGenreResultFragment, picked by kind.
 * Kind 0 refreshes the lyric result fragment with the current query; any other value passes the
 * search bar text to the suggest fragment. Both read the fragment's child fragments when the task
 * runs, not at construction, so they see whatever is attached at that moment.
 */
package genreresult;

import jp.co.renbezo.karaokejoysound.ui.search.home.genre.result.SearchGenreResultFragment;

import app.search2.SearchBar;

import kotlin.jvm.internal.Intrinsics;

import search2.SearchSuggestFragment;

import result.LyricResultFragment;

public final class SearchGenreResultFragmentRunnable implements Runnable {

    public final int kind;

    public final SearchGenreResultFragment fragment;

    public SearchGenreResultFragmentRunnable(SearchGenreResultFragment searchGenreResultFragment, int kind) {
        this.kind = kind;
        this.fragment = searchGenreResultFragment;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        SearchGenreResultFragment searchGenreResultFragment = this.fragment;
        switch (kind) {
            case 0:
                // Touches the fragment class so it is initialized
                int resultGuard = SearchGenreResultFragment.initGuard;
                Intrinsics.checkNotNullParameter(searchGenreResultFragment, "this$0");
                LyricResultFragment lyricResultFragment = searchGenreResultFragment.resultFragment;
                // A result fragment that was never created or is no longer added is skipped
                // silently.
                if (lyricResultFragment != null && lyricResultFragment.isAdded()) {
                    lyricResultFragment.refresh(searchGenreResultFragment.currentQuery());
                    return;
                }
                return;
            default:
                int suggestGuard = SearchGenreResultFragment.initGuard;
                Intrinsics.checkNotNullParameter(searchGenreResultFragment, "this$0");
                SearchSuggestFragment searchSuggestFragment = searchGenreResultFragment.suggestFragment;
                if (searchSuggestFragment != null && searchSuggestFragment.isAdded()) {
                    SearchBar searchBar = searchGenreResultFragment.search;
                    // A null search bar is treated as a broken state: e1 is called and, if it
                    // returns, throw null raises a NullPointerException, so this path never
                    // returns normally.
                    if (searchBar != null) {
                        searchSuggestFragment.updateQuery(searchBar.getQuery());
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("search");
                        throw null;
                    }
                }
                return;
        }
    }
}
