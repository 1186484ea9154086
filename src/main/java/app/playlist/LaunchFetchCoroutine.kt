/*
 * Runs fetchResult on the IO dispatcher and suspends the caller until it finishes.
 */
package app.playlist

import app.remote.ContentService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun launchFetch(repository: ContentService, songId: String, resultHolder: SongSetViewModel) = withContext(
    Dispatchers.IO) {
    fetchResult(repository, songId, resultHolder)
}
