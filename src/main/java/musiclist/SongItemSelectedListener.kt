/*
 * A tapped song of the song list: opens its detail (action_search_music_list_to_search_music_detail
 * with the song's selSongNo); a song without one does nothing. On a playlist's song search (the
 * list has a playlist) the tap adds the song to it (addSongLauncher, AddSongCallback 0).
 */
package musiclist

import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.ranking2.SongClickListener
import jp.co.renbezo.karaokejoysound.ui.data.Song
import jp.co.renbezo.karaokejoysound.ui.search.music.SearchMusicListFragment
import jp.co.renbezo.karaokeplus.R
import kotlinx.coroutines.launch
import playlist.AddSongCallback
import playlist.addSongLauncher

class SongItemSelectedListener(private val fragment: SearchMusicListFragment) : SongClickListener {
    override fun onSongClick(item: Song) {
        val playlist = fragment.viewModel.songListLiveData.value
        if (playlist != null) {
            val songNo = item.selSongNo ?: return
            val context = fragment.requireContext()
            fragment.viewModel.viewModelScope.launch {
                addSongLauncher(fragment.viewModel, playlist.id, songNo, AddSongCallback(fragment, 0), context)
            }
            return
        }
        item.selSongNo?.let {
            fragment.findNavController().navigate(R.id.action_search_music_list_to_search_music_detail, bundleOf("selSongNo" to it))
        }
    }
}
