/*
 * Adds a song to a playlist on the IO dispatcher. On success, the returned item is appended to the
 * view model's current playlist and passed to the callback. On failure, a localized message is
 * chosen from the error code and handed to the view model's error message.
 */
package playlist

import musiclist.SearchMusicListViewModel
import android.content.Context
import app.model.ErrorResult
import app.model.SuccessResult
import jp.co.renbezo.karaokeplus.R
import jp.co.renbezo.karaokejoysound.entity.PlaylistItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun addSongLauncher(
    viewModel: SearchMusicListViewModel,
    id: Int,
    songCode: String,
    callback: (Any?) -> Unit,
    context: Context,
) {
    withContext(Dispatchers.IO) {
        when (val result = viewModel.playlistRepository.fetchSongItem(songCode, id)) {
            is SuccessResult -> {
                ((viewModel.songListLiveData.value as PlaylistItem?)?.songItems as MutableList<Any?>?)?.add(result.data)
                // This runs on the IO thread, so any UI work in the callback must post itself
                // elsewhere.
                callback.invoke(result.data)
            }
            is ErrorResult -> {
                // The error path never invokes the callback.
                viewModel.errorMessage.postValue(
                    context.getString(
                        when (result.error.status) {
                            400 -> R.string.playlist_error_playlist_song_over
                            409 -> R.string.playlist_error_exist
                            else -> R.string.playlist_error_add_song
                        }
                    )
                )
            }
        }
    }
}
