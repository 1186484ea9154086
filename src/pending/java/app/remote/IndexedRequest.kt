/*
 * Fetches play histories from the user API for a key and an index, and returns the response
 * untyped.
 */
package app.remote

class IndexedRequest(private val repository: SongRemoteRepository, private val requestKey: String, private val requestIndex: Int) {
    suspend operator fun invoke(): Any? {
        val userApi = repository.userApi
        return userApi.getPlayHistories(requestKey, requestIndex)
    }
}
