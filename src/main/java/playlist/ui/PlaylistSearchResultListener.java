/*
 * Receives fragment results for the playlist search screen and turns them into a search. Mode 0
 * reads a Suggest under the suggest-list key, and any other mode reads a History under the
 * search-history key. In both cases the entry's word goes to performSearch on the fragment.
 */
package playlist.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;
import jp.co.renbezo.karaokejoysound.ui.playlist.PlaylistSearchSongFragment;

import history.SearchHistoryType;
import app.karaoke.model.History;
import app.karaoke.model.Suggest;

public final class PlaylistSearchResultListener implements FragmentResultListener {

    // 0: result of the suggest list, otherwise: result of the search history
    public final int mode;
    public final PlaylistSearchSongFragment fragment;

    public PlaylistSearchResultListener(PlaylistSearchSongFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle bundle) {
        switch (mode) {
            case 0: {
                Suggest suggest = (Suggest) bundle.getParcelable("SEARCH_PLAYLIST_SUGGEST_LIST_FRAGMENT_RESULT_BUNDLE_KEY");
                if (suggest != null) {
                    fragment.performSearch(suggest.word);
                }
                return;
            }
            default: {
                SearchHistoryType type = SearchHistoryType.SEARCH;

                History res = (History) bundle.getParcelable("HISTORY_RESULT_BUNDLE_KEY_FOR_SEARCH_PLAYLIST");
                if (res != null) {
                    String text = res.word;
                    fragment.performSearch(text);
                }
                return;
            }
        }
    }
}
