package app.remote

import jp.co.renbezo.karaokejoysound.service.mycen.params.JoinScoreRankingRequestBody

/**
 * Posts [body] to the user API to join the score ranking.
 */
internal suspend fun SongRemoteRepository.joinScoreRankingContinuation(
    body: JoinScoreRankingRequestBody,
) = userApi.joinScoreRanking(body)
