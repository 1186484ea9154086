/*
 * Runs submitInput on the IO dispatcher so the nickname update leaves the caller's thread.
 */
package app.settings

import app.remote.SongRemoteRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun launchSubmitInput(
    repository: SongRemoteRepository, input: String, presenter: SettingsViewModel
) = withContext(Dispatchers.IO) {
    submitInput(repository, input, presenter)
}
