/*
 * Fetches the user's singing summary through the content service, which must also be a
 * SongRemoteRepository. It writes three labelled lines into voiceRangeText, or the error message
 * on failure.
 */
package app.debug

import app.model.ErrorResult
import app.model.SuccessResult
import app.remote.ContentService
import app.remote.SongRemoteRepository
import jp.co.renbezo.karaokejoysound.entity.VoiceRange

suspend fun voiceRangeCoroutine(
    viewModel: DebugTopViewModel,
    contentService: ContentService
) {
    val remoteRepo = contentService as SongRemoteRepository
    when (val result = remoteRepo.fetchMyCenterInfo()) {
        is SuccessResult -> {
            val info = result.data as VoiceRange
            // The lines show the sung-song count, the lowest voice range and the highest voice
            // range; each value goes through toInt, and a null one prints "-", so all three lines
            // always appear.
            viewModel.voiceRangeText.value =
                "歌唱楽曲数 : ${info.numberOfSongs?.toInt() ?: "-"}\n" +
                        "最低声域 : ${info.minVoiceRange?.toInt() ?: "-"}\n" +
                        "最高声域 : ${info.maxVoiceRange?.toInt() ?: "-"}\n"
        }
        is ErrorResult -> {
            viewModel.voiceRangeText.value = result.error.message ?: "unknown error"
        }
    }
}
