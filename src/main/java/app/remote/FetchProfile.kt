/*
 * Asks the user API to verify a favorite song for the given user id.
 */
package app.remote

class FetchProfile(private val service: SongRemoteRepository, private val userId: String) {
    suspend operator fun invoke(): retrofit2.Response<jp.co.renbezo.karaokejoysound.entity.VerifyFavoriteSongResponse> {
        return service.userApi.verifyFavoriteSong(userId)
    }
}
