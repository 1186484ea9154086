/*
 * Runs loadPlans on the IO dispatcher, suspending the caller until the result has been posted.
 */
package app.playlist

import app.remote.PageRecDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun launchLoadPlans(repository: PageRecDataSource, viewModel: SavedStateViewModel) =
    withContext(Dispatchers.IO) {
        loadPlans(repository, viewModel)
    }
