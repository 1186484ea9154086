/*
 * Runs BonusScoreCoroutine on Dispatchers.IO and suspends until the score fetch and its state
 * update finish.
 */
package app.lockstate

import app.remote.ContentService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BonusScoreLauncher(
    repository: ContentService,
    songId: String,
    viewModel: UnlockViewModel
) {
    withContext(Dispatchers.IO) {
        BonusScoreCoroutine(repository, songId, viewModel)
    }
}
