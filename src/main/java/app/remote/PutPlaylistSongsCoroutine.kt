/*
 * Wraps songIds in a PutPlaylistSongRequestBody and sends it as the body of
 * userApi.updatePlaylistSong for playlistId, returning that call's result.
 */
package app.remote

import jp.co.renbezo.karaokejoysound.service.mycen.params.PutPlaylistSongRequestBody

class PutPlaylistSongsCoroutine(
    private val repository: SongRemoteRepository,
    private val playlistId: Int,
    private val songIds: List<String>
) {

    suspend operator fun invoke() = PutPlaylistSongRequestBody(songIds).let {
        repository.userApi.updatePlaylistSong(playlistId = playlistId, body = it)
    }

}
