/*
 * Runs favoriteSongsCoroutine on the IO dispatcher and suspends the caller until the fetch and
 * text update finish.
 */
package app.debug

import app.remote.ContentService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun favoriteSongsLauncher(
    viewModel: DebugTopViewModel,
    contentService: ContentService
) = withContext(Dispatchers.IO) {
    favoriteSongsCoroutine(viewModel, contentService)
}
