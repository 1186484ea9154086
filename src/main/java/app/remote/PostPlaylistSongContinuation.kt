/*
 * Packs the app type and header token into a request body, then returns what the user API's
 * song-create call yields.
 */
package app.remote

import jp.co.renbezo.karaokejoysound.entity.MDPlaylistSong
import jp.co.renbezo.karaokejoysound.service.mycen.params.PostPlaylistSongRequestBody
import retrofit2.Response

/**
 * Adds a song to a playlist through the user API.
 */
internal suspend fun SongRemoteRepository.postPlaylistSongContinuation(
    appType: Int,
    headerToken: String,
): Response<MDPlaylistSong> {
    val body = PostPlaylistSongRequestBody(appType, headerToken)
    return userApi.createPlaylistSong(body)
}
