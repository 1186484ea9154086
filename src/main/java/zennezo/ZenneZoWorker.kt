/*
 * Runs the loader on the IO dispatcher, keeping database and network work off the main thread
 * until loading finishes.
 */
package zennezo

import app.remote.SongRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ZenneZoWorker(
    private val viewModel: ZenneZoViewModel,
    private val repository: SongRepository,
) {

    suspend fun run() {

        withContext(Dispatchers.IO) {

            ZenneZoLoader(viewModel, repository).load()

        }

    }

}
