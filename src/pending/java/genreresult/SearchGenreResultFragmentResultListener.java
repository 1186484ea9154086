/*
 * Receives fragment results for SearchGenreResultFragment through callback a, with kind choosing
 * which result it handles: 0 takes a Suggest, any other value a History. The request key argument
 * is ignored; only the bundle entry matters.
 */
package genreresult;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentResultListener;
import jp.co.renbezo.karaokejoysound.ui.search.home.genre.result.SearchGenreResultFragment;

import jp.co.obvovan.rex.components.DispatchRunnable;

import kotlin.jvm.internal.Intrinsics;

import app.karaoke.model.History;
import app.karaoke.model.Suggest;

import history.SearchHistoryType;

public final class SearchGenreResultFragmentResultListener implements FragmentResultListener {

    public final int kind;

    public final SearchGenreResultFragment fragment;

    public SearchGenreResultFragmentResultListener(SearchGenreResultFragment searchGenreResultFragment, int kind) {
        this.kind = kind;
        this.fragment = searchGenreResultFragment;
    }

    @Override
    public final void a(String str, Bundle bundle) {
        int kind = this.kind;
        SearchGenreResultFragment searchGenreResultFragment = this.fragment;
        switch (kind) {
            case 0:
                // Touches the fragment class so it is initialized
                int suggestGuard = SearchGenreResultFragment.initGuard;
                Intrinsics.checkNotNullParameter(searchGenreResultFragment, "this$0");
                Intrinsics.checkNotNullParameter(str, "<anonymous parameter 0>");
                // An absent or null entry under this key ends the callback with no effect.
                Suggest suggest = (Suggest) bundle.getParcelable("SEARCH_SUGGEST_LIST_FRAGMENT_RESULT_BUNDLE_KEY");
                if (suggest != null) {
                    // Posting to the main looper runs the DispatchRunnable on a later turn of the
                    // UI thread instead of inside the result callback. Apart from the payload, the
                    // codes 21 and 20 are the only difference between the two posted tasks.
                    new Handler(Looper.getMainLooper()).post(new DispatchRunnable(searchGenreResultFragment, 21, suggest));
                    return;
                }
                return;
            default:
                int historyGuard = SearchGenreResultFragment.initGuard;
                Intrinsics.checkNotNullParameter(searchGenreResultFragment, "this$0");
                Intrinsics.checkNotNullParameter(str, "<anonymous parameter 0>");
                SearchHistoryType searchHistoryType = SearchHistoryType.SEARCH;
                // History is read from its own key, separate from the suggest key, so a bundle
                // carrying only a Suggest leaves this branch idle.
                History history = (History) bundle.getParcelable("HISTORY_RESULT_BUNDLE_KEY_FOR_SEARCH_GENRE_RESULT");
                if (history != null) {
                    new Handler(Looper.getMainLooper()).post(new DispatchRunnable(searchGenreResultFragment, 20, history));
                    return;
                }
                return;
        }
    }
}
