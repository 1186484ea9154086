/*
 * Builds the update request body from the app type and header token and returns the user API's
 * playlist-update result.
 */
package app.remote

import jp.co.renbezo.karaokejoysound.service.mycen.params.PutPlaylistRequestBody

/**
 * Updates a playlist through the user API.
 */
internal suspend fun SongRemoteRepository.putPlaylistContinuation(
    appType: Int,
    headerToken: String,
): Any? {
    val body = PutPlaylistRequestBody(appType, headerToken)
    return userApi.updatePlaylist(body)
}
