/*
 * Wraps the detail fragment so that the dialogs opened from it, such as the menu, volume and
 * earphone dialogs, keep a reference back to it. Its other role is the menu dialog's view holder
 * (kind 19): the root and its six rows.
 */
package app.search.actions;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ranking.MenuItemBinding;
import jp.co.renbezo.karaokejoysound.ui.search.music.detail.SearchMusicDetailFragment;

public final class FragmentHolder {
    public final SearchMusicDetailFragment fragment;
    public final ConstraintLayout root;
    public final MenuItemBinding addToFavoriteItem;
    public final MenuItemBinding addToPlaylistItem;
    public final MenuItemBinding cancelItem;
    public final MenuItemBinding dynamicLinkItem;
    public final MenuItemBinding getFromAmazonItem;
    public final MenuItemBinding searchSongsByArtistItem;

    public FragmentHolder(SearchMusicDetailFragment searchMusicDetailFragment) {
        this.fragment = searchMusicDetailFragment;
        this.root = null;
        this.addToFavoriteItem = null;
        this.addToPlaylistItem = null;
        this.cancelItem = null;
        this.dynamicLinkItem = null;
        this.getFromAmazonItem = null;
        this.searchSongsByArtistItem = null;
    }

    public FragmentHolder(ConstraintLayout root, MenuItemBinding addToFavoriteItem, MenuItemBinding addToPlaylistItem,
            MenuItemBinding cancelItem, MenuItemBinding dynamicLinkItem, MenuItemBinding getFromAmazonItem,
            MenuItemBinding searchSongsByArtistItem, int kind) {
        this.fragment = null;
        this.root = root;
        this.addToFavoriteItem = addToFavoriteItem;
        this.addToPlaylistItem = addToPlaylistItem;
        this.cancelItem = cancelItem;
        this.dynamicLinkItem = dynamicLinkItem;
        this.getFromAmazonItem = getFromAmazonItem;
        this.searchSongsByArtistItem = searchSongsByArtistItem;
    }
}
