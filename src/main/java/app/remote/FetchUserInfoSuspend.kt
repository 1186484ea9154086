/*
 * Loads the user's playlists from the user API, in the request's sort order.
 */
package app.remote

import app.model.UserInfoRequest

class FetchUserInfoSuspend(
    private val repository: SongRemoteRepository,
    private val request: UserInfoRequest
) {
    suspend operator fun invoke() = repository.userApi.getPlaylists(request.sortBy)
}
