/*
 * Runs deletePlayHistory on the IO dispatcher with the given song, repository, view model and song
 * id, returning its result.
 */
package app.history

import app.remote.SongRemoteRepository
import jp.co.renbezo.karaokejoysound.ui.data.MDSong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadPlayHistory(
    song: MDSong, repository: SongRemoteRepository, viewModel: HistoryViewModel, songId: Int
) = withContext(Dispatchers.IO) {
    viewModel.deletePlayHistory(song, repository, songId)
}
