/*
 * Packs userId and token into a RestoreRequestBody and sends it through userApi.sharePins,
 * returning that call's result.
 */
package app.remote

import jp.co.renbezo.karaokejoysound.service.mycen.params.RestoreRequestBody

class RestoreCoroutine(
    private val repository: SongRemoteRepository,
    private val userId: String,
    private val token: String
) {

    suspend operator fun invoke() = RestoreRequestBody(userId, token).let {
        repository.userApi.sharePins(body = it)
    }
}
