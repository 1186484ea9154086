/*
 * Runs the view model's loadSongs on the IO dispatcher and suspends the caller until it returns,
 * passing its result back.
 */
package app.debug

import app.remote.ContentService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadSongsCoroutine(
    viewModel: DebugTopViewModel,
    contentService: ContentService,
    query: String,
    page: Int,
    size: Int
) = withContext(Dispatchers.IO) {
    viewModel.loadSongs(contentService, query, page, size)
}
