/*
 * Loads the playlist for requestId from the user API.
 */
package app.remote

class BonusTimeStatusLoader(
    private val apiHolder: ApiHolder,
    private val requestId: Int
) {
    suspend operator fun invoke() = apiHolder.userApi.getPlaylist(
        requestId
    )
}
