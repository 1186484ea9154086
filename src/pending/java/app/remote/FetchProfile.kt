/*
 * Asks the user API to verify a favorite song for the given user id.
 */
package app.remote

class FetchProfile(private val service: SongRemoteRepository, private val userId: String) {
    suspend operator fun invoke(): Response<FavoriteSongVerifyResponse> {
        return service.userApi.verifyFavoriteSong(userId)
    }
}
