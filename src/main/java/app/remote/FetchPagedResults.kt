/*
 * Requests one page of score history for a song and the given user's id, with a fixed count
 * argument of 30, returning the raw response.
 */
package app.remote

import app.user.UserInfo

class FetchPagedResults(private val service: SongRemoteRepository, private val songId: String, private val filter: UserInfo, private val page: Int) {
    suspend operator fun invoke(): retrofit2.Response<jp.co.renbezo.karaokejoysound.entity.SongScoreEachHistories> {
        return service.userApi.getScoreHistories(songId, filter.value, page, 30)
    }
}
