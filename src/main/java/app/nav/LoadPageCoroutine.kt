/*
 * The loader runs on the IO dispatcher, and the caller resumes only when that
 * loader returns.
 */
package app.nav

import app.remote.ContentService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Выполняет [SongScoreHistoryLoader] на IO-диспетчере и ждёт его завершения */
suspend fun loadPage(service: ContentService, request: ListPresenter) {
    withContext(Dispatchers.IO) { SongScoreHistoryLoader(service, request).load() }
}
