/*
 * Fetches one score detail from the user API for a song number and a score id, and returns the response
 * untyped.
 */
package app.remote

class IndexedRequest(private val repository: SongRemoteRepository, private val requestKey: String, private val requestIndex: Int) {
    suspend operator fun invoke(): Any? {
        val userApi = repository.userApi
        return userApi.getScoreDetail(requestKey, requestIndex)
    }
}
