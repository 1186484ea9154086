/*
 * Entries of the song detail's menu (MusicDetailMenuDialog), in the order of its rows: add to a
 * playlist, add to (or remove from) the favourites, share the song, the artist's songs, get the
 * song from Amazon, close the menu.
 */
package app.playlist

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import jp.co.renbezo.karaokeplus.R

enum class MenuEntry(@DrawableRes val iconRes: Int, @StringRes val titleRes: Int) {
    ADD_TO_PLAYLIST(R.drawable.icon_playlist_plus, R.string.music_detail_menu_add_to_playlist),
    ADD_TO_FAVORITE(R.drawable.icon_menu_favorite, R.string.music_detail_menu_add_to_favorite),
    DYNAMIC_LINK(R.drawable.icon_menu_share, R.string.music_detail_menu_dynamic_link),
    SEARCH_SONGS_BY_ARTIST(R.drawable.icon_menu_artist, R.string.music_detail_menu_search_songs_by_artist),
    GET_FROM_AMAZON(R.drawable.icon_menu_amazon, R.string.music_detail_menu_get_from_amazon),
    CANCEL(R.drawable.icon_menu_cancel, R.string.cancel);

    companion object {
        @JvmStatic
        val items: List<MenuEntry> get() = entries
    }
}
