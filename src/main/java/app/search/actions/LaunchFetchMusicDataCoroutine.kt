/*
 * Records a play-history entry for the song on the IO dispatcher. Only a failure is reported, as a
 * mapped error posted to tempoLiveData; success posts nothing.
 */
package app.search.actions

import app.error.ErrorMapper
import app.model.ErrorResult
import app.remote.ContentService
import app.remote.SongRemoteRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.launchFetchMusicDataCoroutine(
    songId: String,
    repository: ContentService,
    controller: SongSetViewModel
) {
    withContext(Dispatchers.IO) {
        val result = (repository as SongRemoteRepository).addSongsPlayHistory(songId)
        if (result is ErrorResult) {
            controller.tempoLiveData.postValue(ErrorMapper.toServiceError(result.error))
        }
    }
}
