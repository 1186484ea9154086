/*
 * Asks viewModel.events to add songId to the given playlist. On success the same playlist goes to
 * callback; on failure the error code becomes a localized message posted to viewModel.label.
 */
package app.playlist

import android.content.Context
import app.model.ErrorResult
import app.model.SuccessResult
import jp.co.renbezo.karaokejoysound.entity.PlaylistItem
import jp.co.renbezo.karaokeplus.R

suspend fun addSongCoroutine(
    viewModel: PlaylistSortViewModel,
    playlist: PlaylistItem,
    songId: String,
    callback: (PlaylistItem) -> Unit,
    ctx: Context
) {
    val result = viewModel.events.fetchSongItem(songId, playlist.id)
    // Any other result type ends the call silently, with no callback and no message. For example,
    // a ErrorResult with code 409 posts playlist_error_exist and never calls callback.
    when (result) {
        is SuccessResult -> {
            callback(playlist)
        }
        is ErrorResult -> {
            val errorCode = result.error.status
            // Runs off the main thread, so the label is posted.
            viewModel.errorMessage.postValue(
                ctx.getString(
                    when (errorCode) {
                        409 -> R.string.playlist_error_exist
                        400 -> R.string.playlist_error_playlist_song_over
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
