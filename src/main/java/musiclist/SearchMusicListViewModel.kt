/*
 * State of the song list of an artist, group artist or tie-up: the sort chosen (kept in saved
 * state under SORT_SPINNER_ITEM), the playlist being added to (songListLiveData; null outside that
 * mode), the screen's cache, and the page responses the fetches post. A fetch after the view was
 * made again (IS_USED_DB) first restores the cached list with its hit count and scroll position.
 * It is the playlist.PlaylistViewModel that the first commit's launchers name: the fetches run them,
 * and addSongLauncher adds a tapped song to the playlist.
 */
package musiclist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.karaoke.model.SearchSongListResponse
import app.model.ApiResult
import app.model.ErrorResult
import app.model.SuccessResult
import app.playback.PlaylistService
import app.ranking2.SortSpinnerItem
import app.remote.SongRepository
import jp.co.renbezo.karaokejoysound.entity.PlaylistItem
import jp.co.renbezo.karaokejoysound.entity.SearchContentsResponse
import jp.co.renbezo.karaokejoysound.ui.data.Song
import jp.co.renbezo.karaokejoysound.ui.data.fromList
import jp.co.renbezo.karaokejoysound.ui.search.music.SearchMusicListDatabaseManager
import playlist.deletePlaylistLauncher
import playlist.fetchPlaylistLauncher
import playlist.updatePlaylistLauncher

class SearchMusicListViewModel(val savedStateHandle: SavedStateHandle) : ViewModel() {

    /** Set in onCreateView, before anything reads it. */
    lateinit var dbManager: SearchMusicListDatabaseManager

    val songListLiveData = MutableLiveData<PlaylistItem?>()

    val songListResponse = MutableLiveData<SearchSongListResponse>()

    /** True while a page is being fetched. */
    val isLoadingLiveData = MutableLiveData<Boolean>()

    fun getSortSpinnerItem(): SortSpinnerItem =
        savedStateHandle.get<SortSpinnerItem>("SORT_SPINNER_ITEM") ?: SortSpinnerItem.POPULAR

    /** The playlist a tapped song is added to (addSongLauncher). */
    val playlistRepository = PlaylistService()

    /** An add's failure message (addSongLauncher), shown by AddSongCallback 1. */
    val errorMessage = MutableLiveData<String?>()

    suspend fun fetchArtistSongList(repository: SongRepository, artistId: String, sortItem: SortSpinnerItem, start: Int) =
        load { fetchPlaylistLauncher(this, repository, artistId, sortItem, start) }

    suspend fun fetchGroupArtistSongList(repository: SongRepository, groupArtistId: String, sortItem: SortSpinnerItem, start: Int) =
        load { updatePlaylistLauncher(this, repository, groupArtistId, sortItem, start) }

    suspend fun fetchTieUpSongList(repository: SongRepository, tieUpId: String, sortItem: SortSpinnerItem, start: Int) =
        load { deletePlaylistLauncher(this, repository, tieUpId, sortItem, start) }

    private suspend fun load(fetch: suspend () -> Unit) {
        isLoadingLiveData.postValue(true)
        fetch()
        isLoadingLiveData.postValue(false)
    }

    private fun restoreFromDb(): Boolean {
        if (dbManager.count() <= 0) return false
        val songs = dbManager.loadItems(Song::class.java, "default") as List<Song>
        if (songs.isEmpty()) return false
        savedStateHandle["IS_USED_DB"] = false
        songListResponse.postValue(
            SearchSongListResponse(
                isListUpdated = true,
                hitCount = savedStateHandle.get<Int>("HIT_COUNT")!!,
                scrollToPosition = savedStateHandle.get<Int>("SCROLL_TO_POSITION")!!,
                songList = songs
            )
        )
        return true
    }

    companion object {
        /** A list saved when the view went (IS_USED_DB). */
        fun hasCachedPlaylist(viewModel: SearchMusicListViewModel) = viewModel.savedStateHandle.get<Boolean>("IS_USED_DB") == true

        /** Posts the saved list again; false when none is there, so the page is fetched. */
        fun isStale(viewModel: SearchMusicListViewModel) = viewModel.restoreFromDb()

        fun applyResult(viewModel: SearchMusicListViewModel, result: ApiResult) {
            when (result) {
                is SuccessResult -> {
                    val data = result.data as SearchContentsResponse
                    viewModel.songListResponse.postValue(
                        SearchSongListResponse(isListUpdated = true, hitCount = data.hitCount.toInt(), songList = Song.fromList(data.contentsList))
                    )
                }
                is ErrorResult -> viewModel.songListResponse.postValue(SearchSongListResponse(isError = true))
            }
        }
    }
}
