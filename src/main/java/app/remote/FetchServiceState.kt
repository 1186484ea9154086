/*
 * Fetches the current sharing pins through the user API and returns the raw response.
 */
package app.remote

class FetchServiceState(private val service: SongRemoteRepository) {
    suspend operator fun invoke(): retrofit2.Response<jp.co.renbezo.karaokejoysound.entity.SharingPins> {
        return service.userApi.getSharingPins()
    }
}
