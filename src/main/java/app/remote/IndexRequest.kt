/*
 * Fetches one playlist from the user API by its numeric id.
 */
package app.remote

class IndexRequest(private val repository: SongRemoteRepository, private val index: Int) {
    suspend operator fun invoke(): Any? {
        val userApi = repository.userApi
        return userApi.getPlaylist(index)
    }
}
