/*
 * View binding of the song list screen (fragment_search_music_list): the list, the error layout
 * with its communication error view, the fixed header (ListFixedHeaderBinding: hit count and sort
 * spinner) and the title header (ViewTitleHeaderBinding: title and back button).
 */
package jp.co.renbezo.karaokejoysound.ui.search.music;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SearchMusicListBinding {
    public final ConstraintLayout root;
    public final View searchMusicList;
    public final View searchMusicListCommunicationError;
    public final Object viewCommunicationError;
    public final Object viewListFixedHeader;
    public final Object viewTitleHeader;

    public SearchMusicListBinding(ConstraintLayout root, View searchMusicList, View searchMusicListCommunicationError,
            Object viewCommunicationError, Object viewListFixedHeader, Object viewTitleHeader, int variant) {
        this.root = root;
        this.searchMusicList = searchMusicList;
        this.searchMusicListCommunicationError = searchMusicListCommunicationError;
        this.viewCommunicationError = viewCommunicationError;
        this.viewListFixedHeader = viewListFixedHeader;
        this.viewTitleHeader = viewTitleHeader;
    }
}
