package app.remote

/**
 * Forwards both numbers to the user API.
 */
internal suspend fun SongRemoteRepository.fetchPageContinuation(
    appType: Int, dispatchId: Int,
) = userApi.deletePlaylistSong(appType, dispatchId)
