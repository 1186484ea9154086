/*
 * Fetches one entry from the user API by numeric index.
 */
package app.remote

class IndexRequest(private val repository: SongRemoteRepository, private val index: Int) {
    suspend operator fun invoke(): Any? {
        val userApi = repository.userApi
        return userApi.getByIndex(index)
    }
}
