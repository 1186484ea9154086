/*
 * Asks viewModel.events to create a playlist from name and kanjiName. On success the returned data
 * goes to callback; on failure an error message is posted to viewModel.label.
 */
package app.playlist

import android.content.Context
import app.model.ErrorResult as Failure
import app.model.SuccessResult as Success
import jp.co.renbezo.karaokeplus.R

suspend fun addPlaylistCoroutine(
    viewModel: PlaylistSortViewModel,
    name: String,
    kanjiName: String?,
    callback: (Any?) -> Unit,
    ctx: Context
) {
    val result = viewModel.events.fetchPlaylistItem(name, kanjiName)
    when (result) {
        is Success -> {
            callback(result.data)
        }
        is Failure -> {
            val errorCode = result.error.status
            // Runs off the main thread, so the label is posted.
            viewModel.errorMessage.postValue(
                ctx.getString(
                    when (errorCode) {
                        // Code 400 maps to the playlist-limit message. Any other code, such as
                        // 500, falls back to the generic add-song text, and results that are
                        // neither Success nor Failure are ignored.
                        400 -> R.string.playlist_error_playlist_over
                        else -> R.string.playlist_error_add_song
                    }
                )
            )
        }
        else -> {
            return
        }
    }
}
