package app.remote

/**
 * Forwards the text and the number to the user API.
 */
internal suspend fun SongRemoteRepository.fetchSongsContinuation(
    appType: Int, direction: String,
) = userApi.deletePlayHistory(direction, appType)
