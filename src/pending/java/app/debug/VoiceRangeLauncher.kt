/*
 * Runs voiceRangeCoroutine on the IO dispatcher and suspends the caller until the text is updated.
 */
package app.debug

import app.remote.ContentService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun voiceRangeLauncher(
    viewModel: DebugTopViewModel,
    contentService: ContentService
) = withContext(Dispatchers.IO) {
    voiceRangeCoroutine(viewModel, contentService)
}
