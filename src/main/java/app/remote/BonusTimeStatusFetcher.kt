/*
 * Fetches play histories for requestId from the user API, always passing 30.
 */
package app.remote

class BonusTimeStatusFetcher(
    private val apiHolder: SongRemoteRepository,
    private val requestId: Int
) {
    suspend operator fun invoke() = apiHolder.userApi.getPlayHistories(
        requestId,
        30
    )
}
