/*
 * Sends a prepared voice-range body through the user API; the return type is inferred from that
 * call.
 */
package app.remote

import jp.co.renbezo.karaokejoysound.service.mycen.params.AddVoiceRangeRequestBody

class AddVoiceRange(private val service: SongRemoteRepository, private val body: AddVoiceRangeRequestBody) {
    suspend operator fun invoke() = service.userApi.addVoiceRange(body)
}
