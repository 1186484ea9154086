/*
 * Fetches the favorite-song check for one song number from the user API and returns it untyped.
 */
package app.remote

class KeyedRequest(private val repository: SongRemoteRepository, private val key: String) {
    suspend operator fun invoke(): Any? {
        val userApi = repository.userApi
        return userApi.verifyFavoriteSong(key)
    }
}
