/*
 * Loads the songs of the playlist playlistId from the user API.
 */
package app.remote

class FetchPlaylistSongs(
    private val repository: SongRemoteRepository,
    private val playlistId: Int
) {
    suspend operator fun invoke() = repository.userApi.getPlaylistSongs(playlistId)
}
