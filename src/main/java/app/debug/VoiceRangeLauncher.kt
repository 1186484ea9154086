/*
 * Runs voiceRangeCoroutine on the IO dispatcher and suspends the caller until the text is updated.
 */
package app.debug

import app.remote.ContentService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VoiceRangeLauncher(
    val contentService: ContentService,
    val viewModel: DebugTopViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = withContext(Dispatchers.IO) {
        voiceRangeCoroutine(viewModel, contentService)
    }
}
