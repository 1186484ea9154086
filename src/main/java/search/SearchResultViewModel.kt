/*
 * State of one song page of the search results: the saved-state flags that let a recreated view
 * restore its list (IS_USED_DB, HIT_COUNT, SCROLL_TO_POSITION), the page's table of the result
 * cache, the playlist that songs are being added to (null outside that mode), the list response
 * that the loaders post, the message of a failed add to the playlist, and the service that adds.
 */
package search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.karaoke.model.SearchSongListResponse
import app.model.ApiResult
import app.playback.PlaylistService
import app.model.ErrorResult
import app.model.SuccessResult
import jp.co.renbezo.karaokejoysound.entity.PlaylistItem
import jp.co.renbezo.karaokejoysound.entity.SearchContentsResponse
import jp.co.renbezo.karaokejoysound.ui.data.Song
import jp.co.renbezo.karaokejoysound.ui.data.fromList

class SearchResultViewModel(val savedState: SavedStateHandle) : ViewModel() {

    /** Set in onCreateView, before anything reads it. */
    lateinit var dbManager: SearchResultSource

    val playlist = MutableLiveData<PlaylistItem?>()

    val result = MutableLiveData<SearchSongListResponse>()

    val playlistError = MutableLiveData<String?>()

    val playlistService = PlaylistService()

    /**
     * Restores the list kept in the cache, with the saved hit count and scroll position, and
     * clears IS_USED_DB so the next page is requested; false when the cache holds none.
     */
    fun isDbReady(): Boolean {
        if (dbManager.count() <= 0) return false
        val songs = dbManager.loadItems(Song::class.java, if (playlist.value != null) "playlist" else "default") as List<Song>
        if (songs.isEmpty()) return false
        savedState["IS_USED_DB"] = false
        result.postValue(
            SearchSongListResponse(false, true, savedState.get<Int>("HIT_COUNT")!!, savedState.get<Int>("SCROLL_TO_POSITION")!!, songs)
        )
        return true
    }

    /** Posts a page of songs from a search, or an error response. */
    fun applyResult(response: ApiResult) {
        when (response) {
            is SuccessResult -> {
                val data = response.data as SearchContentsResponse
                result.postValue(SearchSongListResponse(false, true, data.hitCount.toInt(), 0, Song.fromList(data.contentsList)))
            }
            is ErrorResult -> result.postValue(SearchSongListResponse(true, false, 0, 0, emptyList<Song>()))
        }
    }
}
