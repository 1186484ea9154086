package app.remote

/**
 * Calls userApi.getFavoriteSongs with no arguments and returns its result.
 */
class RestorePlaylistCoroutine(private val repository: SongRemoteRepository) {
    suspend operator fun invoke() = repository.userApi.getFavoriteSongs()
}
