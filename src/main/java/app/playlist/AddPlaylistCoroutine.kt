/*
 * Asks viewModel.events to create a playlist from name and kanjiName. On success the returned data
 * goes to callback; on failure an error message is posted to viewModel.label.
 */
package app.playlist

import android.content.Context
import app.model.ErrorResult
import app.model.SuccessResult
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
        is SuccessResult -> {
            callback(result.data)
        }
        is ErrorResult -> {
            val errorCode = result.error.status
            // Runs off the main thread, so the label is posted.
            viewModel.errorMessage.postValue(
                ctx.getString(
                    when (errorCode) {
                        // Code 400 maps to the playlist-limit message. Any other code, such as
                        // 500, falls back to the generic add-song text, and results that are
                        // neither SuccessResult nor ErrorResult are ignored.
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
