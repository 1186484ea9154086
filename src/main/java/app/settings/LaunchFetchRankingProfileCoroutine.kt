/*
 * Runs fetchRankingProfile on the IO dispatcher, suspending the caller until the profile fetch
 * finishes.
 */
package app.settings

import app.remote.SongRemoteRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun launchFetchRankingProfile(
    repository: SongRemoteRepository,
    presenter: SettingsViewModel
) = withContext(Dispatchers.IO) {
    fetchRankingProfile(repository, presenter)
}
