/*
 * Fetches the current sharing pins through the user API and returns the raw response.
 */
package app.remote

class FetchServiceState(private val service: SongRemoteRepository) {
    suspend operator fun invoke(): Response<SharingPinsResponse> {
        return service.userApi.getSharingPins()
    }
}
