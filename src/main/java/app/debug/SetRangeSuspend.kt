/*
 * Adds a voice range from min to max for key and stores the repository's result in
 * voiceRangeResult, replacing any earlier value.
 */
package app.debug

import kotlinx.coroutines.CoroutineScope
import app.remote.ContentService
import app.remote.SongRemoteRepository

/**
 * 声域を追加し、その結果を [DebugTopViewModel.voiceRangeResult] に設定する
 */
class SetRangeSuspend(
    val api: ContentService,
    val key: String,
    val min: Int,
    val max: Int,
    val viewModel: DebugTopViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        // api must be a SongRemoteRepository, or this cast throws ClassCastException.
        viewModel.voiceRangeResult.value = (api as SongRemoteRepository).addVoiceRange(
            key,
            min.toInt(),
            max.toInt()
        )
    }
}
