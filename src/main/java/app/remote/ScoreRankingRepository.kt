/*
 * Loads score rankings for a song through the ranking API and reshapes the raw list into display
 * items for a given period. getScoreRanking walks the raw ranking once. It builds the full list
 * with tie-aware display ranks, a second list that leaves out the current user and renumbers those
 * below them, and the current user's own item. Errors from the network call are returned as they
 * are.
 */
package app.remote

import app.base.BaseRepository
import app.model.ApiResult
import app.model.ErrorResult
import app.model.PeriodType
import app.model.ScoreRanking
import app.model.ScoreRankingItem
import app.model.SuccessResult
import app.playback.PrefKey
import app.playback.PreferenceStore
import app.network.RankingApi
import jp.co.renbezo.karaokejoysound.entity.ScoreRankingProfile
import jp.co.renbezo.karaokejoysound.entity.ScoreRankingRawData
import jp.co.renbezo.karaokejoysound.entity.ScoreRankingResponse

class ScoreRankingRepository(val apiInterface: RankingApi) : BaseRepository() {
    /**
     * Returns the network result without any reshaping.
     */
    suspend fun fetchRanking(songId: String): ApiResult {
        return safeApiCall(
            apiCall = { apiInterface.getSongAverage(songId) }
        )
    }

    suspend fun getScoreRanking(songId: String, termType: PeriodType): ApiResult {
        val response = safeApiCall(
            apiCall = { apiInterface.getRanking(songId, termType.term) }
        )
        return when (response) {
            is SuccessResult -> {
                // The stored user UUID is compared as an integer; if it is missing or not numeric,
                // -1 is used instead.
                val myUserId = PreferenceStore().getStringValue(PrefKey.USER_UUID)?.toIntOrNull() ?: -1
                var myScore: ScoreRankingItem? = null
                val ranking: ArrayList<ScoreRankingItem> = arrayListOf()
                val rankingIgnoreMyRank: ArrayList<ScoreRankingItem> = arrayListOf()
                (response.data as ScoreRankingResponse).ranking.withIndex().forEach { (index: Int, model: ScoreRankingRawData) ->
                    val rank = index + 1
                    // Equal scores share the previous entry's display rank, so scores 90, 90, 80
                    // give display ranks 1, 1, 3.
                    val displayRank =
                        if (ranking.lastOrNull()?.score == model.score) ranking.last().displayRank else rank
                    val scoreModel = ScoreRankingItem(
                        rank,
                        displayRank,
                        model.userId,
                        model.nickname,
                        model.score,
                        model.userId == myUserId
                    )
                    ranking.add(scoreModel)
                    // Once the user's own entry has been seen, later entries move up one place by
                    // using index instead of index + 1. For example, raw positions other, me,
                    // other give the second list ranks 1 and 2.
                    if (myScore != null) {
                        // Ties here are checked against the second list, so shared display ranks
                        // follow the shifted numbering.
                        val displayRankIgnoreMyRank =
                            if (rankingIgnoreMyRank.lastOrNull()?.score == model.score) rankingIgnoreMyRank.last().displayRank else index
                        rankingIgnoreMyRank.add(
                            ScoreRankingItem(
                                index,
                                displayRankIgnoreMyRank,
                                model.userId,
                                model.nickname,
                                model.score,
                                false
                            )
                        )
                    } else if (myUserId == model.userId) {
                        // Only the first matching entry becomes myScore; later entries with the
                        // same id take the branch above and are listed with self set to false.
                        myScore = scoreModel
                    } else {
                        // Entries above the user keep their original rank and display rank in the
                        // second list.
                        rankingIgnoreMyRank.add(scoreModel)
                    }
                }
                // The raw ranking list is passed along unchanged beside the two derived lists.
                SuccessResult(
                    ScoreRanking(
                        termType,
                        ScoreRankingProfile(
                            (response.data as ScoreRankingResponse).nickname,
                            (response.data as ScoreRankingResponse).participatingInRanking
                        ),
                        ranking.toList(),
                        rankingIgnoreMyRank.toList(),
                        (response.data as ScoreRankingResponse).ranking,
                        myScore
                    )
                )
            }

            is ErrorResult -> response
        }
    }
}
