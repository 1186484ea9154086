/*
 * Loads the playlist for requestId from the user API.
 */
package app.remote

class BonusTimeStatusLoader(
    private val apiHolder: SongRemoteRepository,
    private val requestId: Int
) {
    suspend operator fun invoke() = apiHolder.userApi.getPlaylist(
        requestId
    )
}
