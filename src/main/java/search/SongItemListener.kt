/*
 * A tapped song of a search result page: opens the song's detail screen; a song without a
 * selSongNo does nothing.
 */
package search

import androidx.navigation.fragment.NavHostFragment
import app.ranking2.SongClickListener
import directions.NavActions
import jp.co.renbezo.karaokejoysound.ui.data.Song

class SongItemListener(private val fragment: SearchResultFragment2) : SongClickListener {
    override fun onSongClick(item: Song) {
        item.selSongNo?.let {
            NavHostFragment.findNavController(fragment).navigate(NavActions.searchMusicDetail(it))
        }
    }
}
