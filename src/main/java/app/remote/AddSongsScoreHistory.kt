/*
 * Sends a prepared score-history request body through the user API and returns the raw response
 * without inspecting it.
 */
package app.remote

import jp.co.renbezo.karaokejoysound.service.mycen.params.AddSongsScoreHistoryRequestBody

class AddSongsScoreHistory(private val service: SongRemoteRepository, private val body: AddSongsScoreHistoryRequestBody) {
    suspend operator fun invoke(): retrofit2.Response<jp.co.renbezo.karaokejoysound.entity.SongScoreDetailHistory> {
        return service.userApi.addScoreHistory(body)
    }
}
