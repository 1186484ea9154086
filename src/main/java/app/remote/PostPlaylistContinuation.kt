/*
 * Builds the create-playlist request body from both strings, then sends it to the user API and
 * returns the result.
 */
package app.remote

import jp.co.renbezo.karaokejoysound.entity.MDPlaylist
import jp.co.renbezo.karaokejoysound.service.mycen.params.PostPlaylistRequestBody
import retrofit2.Response

/**
 * Creates a playlist through the user API.
 */
internal suspend fun SongRemoteRepository.postPlaylistContinuation(
    appType: String,
    headerToken: String?,
): Response<MDPlaylist> {
    val body = PostPlaylistRequestBody(appType, headerToken)
    return userApi.createPlaylist(body)
}
