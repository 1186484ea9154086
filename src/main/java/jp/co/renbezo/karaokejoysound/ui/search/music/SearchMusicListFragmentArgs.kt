/*
 * Navigation arguments of the song list: what it lists (searchType), the playlist that songs are
 * added to (null outside that mode) and the screen it was opened from, which picks its cache.
 */
package jp.co.renbezo.karaokejoysound.ui.search.music

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs
import jp.co.renbezo.karaokejoysound.entity.PlaylistItem

data class SearchMusicListFragmentArgs(
    val searchType: SearchMusicListFragment.SearchType,
    val playlistItem: PlaylistItem? = null,
    val from: SearchMusicListDatabaseManager.From,
) : NavArgs {

    fun toBundle(): Bundle = bundleOf("searchType" to searchType, "playlistItem" to playlistItem, "from" to from)

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchMusicListFragmentArgs = SearchMusicListFragmentArgs(
            bundle.getParcelable("searchType")!!,
            bundle.getParcelable("playlistItem"),
            // The main screen's and the web view's directions give no screen: the home's cache.
            (bundle.getSerializable("from") ?: SearchMusicListDatabaseManager.From.HOME) as SearchMusicListDatabaseManager.From,
        )
    }
}
