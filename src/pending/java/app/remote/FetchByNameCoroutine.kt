/*
 * Passes contentsApi and name to DateUtils.searchByName and returns its result.
 */
package app.remote

import qc.DateUtils

class FetchByNameCoroutine(private val repository: SongRemoteRepository, private val name: String) {
    suspend operator fun invoke() = DateUtils.searchByName(repository.contentsApi, name)
}
