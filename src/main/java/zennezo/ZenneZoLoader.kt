/*
 * Chooses between restoring the saved list from the database and fetching it from the repository,
 * then posts the result to the view model's LiveData. postValue is used because this runs off the
 * main thread.
 */
package zennezo

import app.karaoke.model.ScreenDataStore
import app.karaoke.model.SearchSongListResponse
import app.model.ErrorResult
import app.model.SuccessResult
import app.remote.ProductCode
import app.remote.SongRepository
import jp.co.renbezo.karaokejoysound.entity.ZenneZoResponse
import jp.co.renbezo.karaokejoysound.entity.ZenneZoUpList
import jp.co.renbezo.karaokejoysound.ui.data.Song
import jp.co.renbezo.karaokejoysound.ui.data.fromList
import music.MusicDbManager

class ZenneZoLoader(
    private val viewModel: ZenneZoViewModel,
    private val repository: SongRepository,
) {

    suspend fun load() {

        val isUsedDb = viewModel.savedStateHandle.get<Boolean>("IS_USED_DB")

        // The key is missing on a first load, so null counts as false.
        if ((isUsedDb != null) && isUsedDb) {

            if (viewModel.dbManager.count() > 0) {

                val songs = MusicDbManager.loadSongs(viewModel.dbManager)

                if (songs.isNotEmpty()) {

                    // Cleared so the saved copy is used only once; a later retry fetches again.
                    viewModel.savedStateHandle["IS_USED_DB"] = false

                    // The !! calls rely on the fragment saving HIT_COUNT and SCROLL_TO_POSITION
                    // together with IS_USED_DB.
                    viewModel.songListLiveData.postValue(SearchSongListResponse(
                        isListUpdated = true,
                        hitCount = viewModel.savedStateHandle.get<Int>("HIT_COUNT")!!,
                        scrollToPosition = viewModel.savedStateHandle.get<Int>("SCROLL_TO_POSITION")!!,
                        songList = songs))

                    return

                }

            }

        }

        // Reached when the flag is unset, the database is empty or it yields no songs.
        val result = repository.zenneZo(ProductCode.ALL)

        if (result is SuccessResult) {

            // No scrollToPosition is given, so the response's default is used.
            val data = result.data as ZenneZoResponse
            viewModel.songListLiveData.postValue(SearchSongListResponse(
                isListUpdated = true,
                hitCount = data.hitCount.toInt(),
                songList = Song.fromResponseList(data.upList)))

        } else if (result is ErrorResult) {

            // A result that is neither success nor error posts nothing.
            viewModel.songListLiveData.postValue(SearchSongListResponse(isError = true))

        }

    }

}

/** The songs of each day of the new-song list, days in the server's order. */
private fun Song.Companion.fromResponseList(upList: List<ZenneZoUpList>): List<Song> =
    upList.flatMap { fromList(it.contentsList) }
