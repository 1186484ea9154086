/*
 * Loads the stored voice range from the user API and returns it untyped.
 */
package app.remote

class DefaultLoadRequest(private val repository: SongRemoteRepository) {
    suspend operator fun invoke(): Any? {
        val userApi = repository.userApi
        return userApi.getVoiceRange()
    }
}
