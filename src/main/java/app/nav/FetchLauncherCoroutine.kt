/*
 * Switches to the IO dispatcher, runs fetchAndApply there, including its showResult call, and
 * suspends until it completes.
 */
package app.nav

import app.remote.BonusTimeRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Запускает [fetchAndApply] на IO-диспетчере */
suspend fun fetchLauncher(
    client: BonusTimeRepository,
    query: String,
    presenter: ListPresenter,
) {
    withContext(Dispatchers.IO) { fetchAndApply(client, query, presenter) }
}
