/*
 * One click listener class serves two buttons of SearchGenreResultFragment, chosen by the kind
 * passed at construction.
 */
package genreresult;

import android.app.Activity;
import android.view.View;

import jp.co.renbezo.karaokejoysound.ui.search.home.genre.result.SearchGenreResultFragment;

import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.fragment.NavHostFragment;

public final class SearchGenreResultFragmentClickListener implements View.OnClickListener {

    public final int kind;

    public final SearchGenreResultFragment fragment;

    public SearchGenreResultFragmentClickListener(SearchGenreResultFragment searchGenreResultFragment, int kind) {
        this.kind = kind;
        this.fragment = searchGenreResultFragment;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        SearchGenreResultFragment searchGenreResultFragment = this.fragment;
        // Kind 0 closes the hosting activity; every other kind takes the second branch and calls
        // NavHostFragment.findNavController(fragment).navigateUp().
        switch (kind) {
            case 0:
                // Touches the fragment class so it is initialized
                int closeGuard = SearchGenreResultFragment.initGuard;
                Intrinsics.checkNotNullParameter(searchGenreResultFragment, "this$0");
                Activity activity = searchGenreResultFragment.getActivity();
                // getActivity() returns null once the fragment is detached, so a late click does
                // nothing instead of failing.
                if (activity != null) {
                    activity.finish();
                    return;
                }
                return;
            default:
                int backGuard = SearchGenreResultFragment.initGuard;
                Intrinsics.checkNotNullParameter(searchGenreResultFragment, "this$0");
                NavHostFragment.findNavController(searchGenreResultFragment).navigateUp();
                return;
        }
    }
}
