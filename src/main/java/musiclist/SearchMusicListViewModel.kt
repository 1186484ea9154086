/*
 * State of the song list of an artist, group artist or tie-up: the sort chosen (kept in saved
 * state under SORT_SPINNER_ITEM), the playlist being added to (songListLiveData; null outside that
 * mode), the screen's cache, and the page responses the fetches post. A fetch after the view was
 * made again (IS_USED_DB) first restores the cached list with its hit count and scroll position.
 */
package musiclist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.karaoke.model.SearchSongListResponse
import app.model.ErrorResult
import app.model.SuccessResult
import app.ranking2.SortSpinnerItem
import app.remote.SearchByTieupCoroutine
import app.remote.SongRepository
import app.remote.SuggestRepository
import app.remote.searchByArtistContinuation
import app.remote.searchByGroupArtistContinuation
import jp.co.renbezo.karaokejoysound.entity.PlaylistItem
import jp.co.renbezo.karaokejoysound.entity.SearchContentsResponse
import jp.co.renbezo.karaokejoysound.ui.data.Song
import jp.co.renbezo.karaokejoysound.ui.data.fromList
import jp.co.renbezo.karaokejoysound.ui.search.music.SearchMusicListDatabaseManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

class SearchMusicListViewModel(val savedStateHandle: SavedStateHandle) : ViewModel() {

    /** Set in onCreateView, before anything reads it. */
    lateinit var dbManager: SearchMusicListDatabaseManager

    val songListLiveData = MutableLiveData<PlaylistItem?>()

    val songListResponse = MutableLiveData<SearchSongListResponse>()

    /** True while a page is being fetched. */
    val isLoadingLiveData = MutableLiveData<Boolean>()

    fun getSortSpinnerItem(): SortSpinnerItem =
        savedStateHandle.get<SortSpinnerItem>("SORT_SPINNER_ITEM") ?: SortSpinnerItem.POPULAR

    suspend fun fetchArtistSongList(repository: SongRepository, artistId: String, sortItem: SortSpinnerItem, start: Int) =
        fetch(repository) { searchByArtistContinuation(artistId, sortItem.scope, sortItem.sort, start) }

    suspend fun fetchGroupArtistSongList(repository: SongRepository, groupArtistId: String, sortItem: SortSpinnerItem, start: Int) =
        fetch(repository) { searchByGroupArtistContinuation(groupArtistId, sortItem.scope, sortItem.sort, start) }

    suspend fun fetchTieUpSongList(repository: SongRepository, tieUpId: String, sortItem: SortSpinnerItem, start: Int) =
        fetch(repository) { SearchByTieupCoroutine(this, tieUpId, sortItem.scope, sortItem.sort, start)() }

    private suspend fun fetch(repository: SongRepository, request: suspend SuggestRepository.() -> Response<SearchContentsResponse>) =
        withContext(Dispatchers.IO) {
            isLoadingLiveData.postValue(true)
            if (savedStateHandle.get<Boolean>("IS_USED_DB") != true || !restoreFromDb()) {
                val remote = repository as SuggestRepository
                when (val result = remote.safeApiCall { remote.request() }) {
                    is SuccessResult -> {
                        val data = result.data as SearchContentsResponse
                        songListResponse.postValue(
                            SearchSongListResponse(isListUpdated = true, hitCount = data.hitCount.toInt(), songList = Song.fromList(data.contentsList))
                        )
                    }
                    is ErrorResult -> songListResponse.postValue(SearchSongListResponse(isError = true))
                }
            }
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
}
