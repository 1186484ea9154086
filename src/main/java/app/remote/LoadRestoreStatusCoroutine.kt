package app.remote

/**
 * Calls userApi.resetVoiceRange with no arguments and returns its result directly.
 */
class LoadRestoreStatusCoroutine(private val repository: SongRemoteRepository) {

    suspend operator fun invoke() = repository.userApi.resetVoiceRange()
}
