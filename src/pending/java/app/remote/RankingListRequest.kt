/*
 * Calls the user API's createUser with the UserRequest object and returns the raw result.
 */
package app.remote

import app.request.UserRequest

class RankingListRequest(private val repository: SongRemoteRepository) {
    suspend operator fun invoke(): Any? {
        val userApi = repository.userApi
        return userApi.createUser(UserRequest)
    }
}
