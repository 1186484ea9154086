/*
 * Runs favoriteSongsCoroutine on the IO dispatcher and suspends the caller until the fetch and
 * text update finish.
 */
package app.debug

import app.remote.ContentService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FavoriteSongsLauncher(
    val contentService: ContentService,
    val viewModel: DebugTopViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = withContext(Dispatchers.IO) {
        favoriteSongsCoroutine(viewModel, contentService)
    }
}
