/*
 * Checks bonus time on the IO dispatcher and posts the returned data to keyFlow on success. Any
 * other result is dropped, so keyFlow keeps its previous value.
 */
package app.search.actions

import app.model.SuccessResult
import app.remote.BonusTimeRepository
import app.remote.BonusTimeRepositoryImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.launchLoadDataCoroutine(
    repository: BonusTimeRepository,
    controller: SongSetViewModel
) {
    withContext(Dispatchers.IO) {
        val result = (repository as BonusTimeRepositoryImpl).checkBonusTime()
        if (result is SuccessResult) {
            controller.keyFlow.postValue(result.data)
        }
    }
}
