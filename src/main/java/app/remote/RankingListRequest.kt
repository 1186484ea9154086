/*
 * Calls the user API's createUser with a body naming the device model and returns the raw result.
 */
package app.remote

import jp.co.renbezo.karaokejoysound.service.mycen.params.UserCreateRequestBody

class RankingListRequest(private val repository: SongRemoteRepository) {
    suspend operator fun invoke(): Any? {
        val userApi = repository.userApi
        return userApi.createUser(UserCreateRequestBody(android.os.Build.MODEL))
    }
}
