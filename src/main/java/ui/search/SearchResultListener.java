/*
 * Receives fragment results for a SearchFragment and starts a search with the chosen word. Kind 0
 * reads a History under the search history key. Any other kind reads a Suggest under the suggest
 * list key. The request key is not looked at, and a bundle without the expected value leads to no
 * search.
 */
package ui.search;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import jp.co.renbezo.karaokejoysound.ui.search.SearchFragment;

import history.SearchHistoryType;

import app.karaoke.model.History;
import app.karaoke.model.Suggest;

import kotlin.jvm.internal.Intrinsics;

public final class SearchResultListener implements FragmentResultListener {
    public final int kind;
    public final SearchFragment fragment;

    public SearchResultListener(SearchFragment searchFragment, int i) {
        this.kind = i;
        this.fragment = searchFragment;
    }

    @Override // androidx.fragment.app.FragmentResultListener
    public final void onFragmentResult(String str, Bundle bundle) {
        switch (this.kind) {
            case 0:
                int i = SearchFragment.initialState;
                SearchFragment searchFragment = this.fragment;
                Intrinsics.checkNotNullParameter(searchFragment, "this$0");
                Intrinsics.checkNotNullParameter(str, "<anonymous parameter 0>");
                SearchHistoryType historyType = SearchHistoryType.SEARCH;
                // A missing or absent History means no search. Otherwise its word is searched as
                // if it had been typed.
                History historyResult = (History) bundle.getParcelable("HISTORY_RESULT_BUNDLE_KEY_FOR_SEARCH");
                if (historyResult != null) {
                    searchFragment.performSearch(historyResult.word);
                    break;
                }
                break;
            default:
                int i2 = SearchFragment.initialState;
                SearchFragment searchFragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(searchFragment2, "this$0");
                Intrinsics.checkNotNullParameter(str, "<anonymous parameter 0>");
                // Same rule for a suggestion: the word is searched only when a Suggest is present.
                Suggest suggestResult = (Suggest) bundle.getParcelable("SEARCH_SUGGEST_LIST_FRAGMENT_RESULT_BUNDLE_KEY");
                if (suggestResult != null) {
                    searchFragment2.performSearch(suggestResult.word);
                    break;
                }
                break;
        }
    }
}
