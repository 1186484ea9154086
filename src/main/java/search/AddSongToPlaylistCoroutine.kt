/*
 * Fetches one song item for a playlist. On success it appends the item to the view model's
 * playlist and passes it to onSuccess; on failure it posts a localized message to playlistError.
 */
package search

import android.content.Context
import app.model.ErrorResult
import app.model.SuccessResult
import jp.co.renbezo.karaokejoysound.entity.PlaylistSongItem
import jp.co.renbezo.karaokeplus.R

suspend fun addSongToPlaylistCoroutine(
    viewModel: SearchResultViewModel,
    playlistId: Int,
    songNo: String,
    onSuccess: (Any?) -> Unit,
    context: Context
) {
    when (val result = viewModel.playlistService.fetchSongItem(songNo, playlistId)) {
        is SuccessResult -> {
            (viewModel.playlist.value?.songItems as MutableList<PlaylistSongItem>?)
                ?.add(result.data as PlaylistSongItem)
            onSuccess(result.data)
        }

        is ErrorResult -> {
            val code = result.error.status
            // postValue works from the background thread the launcher uses. Codes 400 and 409 get
            // their own messages, and any other code gets the generic add-song error.
            viewModel.playlistError.postValue(
                context.getString(
                    if (code == 400) R.string.playlist_error_playlist_song_over
                    else if (code == 409) R.string.playlist_error_exist
                    else R.string.playlist_error_add_song
                )
            )
        }
    }
}
