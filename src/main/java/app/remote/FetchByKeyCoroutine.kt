/*
 * Calls userApi.deleteScoreHistory for key, passing limit as its dummy argument.
 */
package app.remote

class FetchByKeyCoroutine(private val limit: Int, private val key: String, private val repository: SongRemoteRepository) {
    suspend operator fun invoke() = repository.userApi.deleteScoreHistory(selSongNo = key, scoreId = limit)
}
