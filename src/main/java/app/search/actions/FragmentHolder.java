/*
 * Wraps the detail fragment so that the dialogs opened from it, such as the menu, volume and
 * earphone dialogs, keep a reference back to it.
 */
package app.search.actions;

import jp.co.renbezo.karaokejoysound.ui.search.music.detail.SearchMusicDetailFragment;

public final class FragmentHolder {
    public final SearchMusicDetailFragment fragment;

    public FragmentHolder(SearchMusicDetailFragment searchMusicDetailFragment) {
        this.fragment = searchMusicDetailFragment;
    }
}
