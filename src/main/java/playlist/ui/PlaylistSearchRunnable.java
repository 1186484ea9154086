/*
 * Runs a deferred refresh on a playlist search screen. Mode 0 reloads the history fragment's
 * words; any other mode gives the search bar's current text to the suggest
 * fragment. Either child fragment may be null or no longer added when the runnable runs, and then
 * nothing happens.
 */
package playlist.ui;

import jp.co.renbezo.karaokejoysound.ui.playlist.PlaylistSearchSongFragment;

import history.LyricResultFragment;
import app.search2.SearchBar;
import search2.SearchSuggestFragment;

public final class PlaylistSearchRunnable implements Runnable {
    // 0: reload the result fragment, otherwise: refresh the suggestions
    public final int mode;
    public final PlaylistSearchSongFragment fragment;

    public PlaylistSearchRunnable(PlaylistSearchSongFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        PlaylistSearchSongFragment fragment = this.fragment;
        switch (mode) {
            case 0: {
                LyricResultFragment resultFragment = fragment.getHistoryFragment();
                if (resultFragment != null && resultFragment.isAdded()) {
                    resultFragment.refresh();
                }
                return;
            }
            default: {
                SearchSuggestFragment suggestFragment = fragment.getSuggestFragment();
                if (suggestFragment != null && suggestFragment.isAdded()) {
                    SearchBar search = fragment.getSearch();
                    // The text is read when the runnable runs, not when it was posted, so the
                    // suggestions match the latest input.
                    suggestFragment.updateQuery(search.getQuery());
                }
                return;
            }
        }
    }
}
