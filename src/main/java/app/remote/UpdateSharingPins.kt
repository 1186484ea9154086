/*
 * Wraps the given pins string in a request body and sends it to the user API, returning the result
 * untyped.
 */
package app.remote

import jp.co.renbezo.karaokejoysound.service.mycen.params.UpdateSharingPinsRequestBody

class UpdateSharingPins(private val service: SongRemoteRepository, private val pins: String) {
    suspend operator fun invoke(): Any? {
        val body = UpdateSharingPinsRequestBody(pins)
        return service.userApi.updateSharingPins(body)
    }
}
