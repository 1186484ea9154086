/*
 * Fetches a single record from the user API by key and returns it untyped.
 */
package app.remote

class KeyedRequest(private val repository: SongRemoteRepository, private val key: String) {
    suspend operator fun invoke(): Any? {
        val userApi = repository.userApi
        return userApi.getByKey(key)
    }
}
