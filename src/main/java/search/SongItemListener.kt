/*
 * A tapped song of a search result page: opens the song's detail screen; a song without a
 * selSongNo does nothing. On a playlist's song search (the page has a playlist) the tap adds the
 * song to that playlist instead (POST /v1/playlist_songs); SearchAddSongHandler 0 takes the added
 * song, and a failure's message comes through the view model's playlistError.
 */
package search

import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import app.ranking2.SongClickListener
import directions.NavActions
import jp.co.renbezo.karaokejoysound.ui.data.Song
import kotlinx.coroutines.launch

class SongItemListener(private val fragment: SearchResultFragment2) : SongClickListener {
    override fun onSongClick(item: Song) {
        val songNo = item.selSongNo ?: return
        val playlist = fragment.viewModel.playlist.value
        if (playlist != null) {
            val context = fragment.requireContext()
            fragment.viewModel.viewModelScope.launch {
                addSongToPlaylistLauncher(fragment.viewModel, playlist.id, songNo, SearchAddSongHandler(fragment, 0), context)
            }
            return
        }
        NavHostFragment.findNavController(fragment).navigate(NavActions.searchMusicDetail(songNo))
    }
}
