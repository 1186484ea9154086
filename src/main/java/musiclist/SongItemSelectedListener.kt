/*
 * A tapped song of the song list: opens its detail (action_search_music_list_to_search_music_detail
 * with the song's selSongNo); a song without one does nothing.
 */
package musiclist

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.ranking2.SongClickListener
import jp.co.renbezo.karaokejoysound.ui.data.Song
import jp.co.renbezo.karaokejoysound.ui.search.music.SearchMusicListFragment
import jp.co.renbezo.karaokeplus.R

class SongItemSelectedListener(private val fragment: SearchMusicListFragment) : SongClickListener {
    override fun onSongClick(item: Song) {
        item.selSongNo?.let {
            fragment.findNavController().navigate(R.id.action_search_music_list_to_search_music_detail, bundleOf("selSongNo" to it))
        }
    }
}
