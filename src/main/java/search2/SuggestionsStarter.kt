/*
 * Moves the suggestion load onto the IO dispatcher and suspends the caller until the list has been
 * posted.
 */
package search2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SuggestionsStarter(
    private val repository: app.remote.SongRepository,
    private val query: String,
    private val viewModel: SuggestViewModel
) {
    suspend fun start() {
        withContext(Dispatchers.IO) {
            SuggestionsLoader(repository, query, viewModel).load()
        }
    }
}
