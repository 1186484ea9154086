/*
 * Loads the lyric-search song list on the IO dispatcher and posts it to the view model's LiveData.
 * If saved state has IS_USED_DB set and the local database yields default songs, those are posted
 * with the saved hit count and scroll position, the flag is cleared and the network is skipped.
 * Otherwise the repository runs a search for the keyword, category type and page, and posts either
 * the converted songs or an error response.
 */
package app.search.coroutine

import app.karaoke.model.ScreenDataStore
import app.karaoke.model.SearchSongListResponse
import app.model.ErrorResult
import app.model.SuccessResult
import app.remote.searchLyricContinuation
import app.remote.SongRepository
import app.remote.SuggestRepository
import jp.co.renbezo.karaokejoysound.entity.SearchContentsResponse
import jp.co.renbezo.karaokejoysound.ui.data.Song
import jp.co.renbezo.karaokejoysound.ui.data.fromList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import music.MusicDbManager

suspend fun searchLauncher(
    viewModel: SearchLyricViewModel,
    remote: SongRepository,
    keyword: String,
    params: SearchLyricCategory,
    page: Int
) {
    withContext(Dispatchers.IO) {
        val savedState = viewModel.savedStateHandle.get<Boolean>("IS_USED_DB")
        // A missing flag counts as false, so the remote search runs.
        if (savedState != null && savedState) {
            if (viewModel.dbManager.count() > 0) {
                val songs = MusicDbManager.loadSongs(viewModel.dbManager)
                if (songs.isNotEmpty()) {
                    // Clearing the flag makes the next call search remotely instead of replaying
                    // the stored rows.
                    viewModel.savedStateHandle["IS_USED_DB"] = false
                    // HIT_COUNT and SCROLL_TO_POSITION must have been saved together with the
                    // flag; a missing key throws here.
                    val hitCount = viewModel.savedStateHandle.get<Int>("HIT_COUNT")!!
                    val position = viewModel.savedStateHandle.get<Int>("SCROLL_TO_POSITION")!!
                    viewModel.liveData.postValue(
                        SearchSongListResponse(
                            isError = false,
                            isListUpdated = true,
                            hitCount = hitCount,
                            scrollToPosition = position,
                            songList = songs
                        )
                    )

                    // Leaves only the withContext block, so the remote search below is skipped.
                    return@withContext
                }
            }
        }

        // The repository must be a SuggestRepository, or the cast throws.
        when (val result = (remote as SuggestRepository).safeApiCall { remote.searchLyricContinuation(keyword, params.type, page) }) {
            is SuccessResult -> {
                val data = result.data as SearchContentsResponse
                val hit = data.hitCount.toInt()
                viewModel.liveData.postValue(
                    SearchSongListResponse(
                        isError = false,
                        isListUpdated = true,
                        hitCount = hit,
                        songList = Song.fromList(data.contentsList)
                    )
                )
            }
            is ErrorResult -> viewModel.liveData.postValue(
                SearchSongListResponse(
                    isError = true,
                    isListUpdated = false
                )
            )
        }
    }
}
