/*
 * Turns the ranking repository's ScoreRanking (app.model) into the parcelable ScoreRanking of the
 * screens (app.karaoke.model): the period's menu item, the profile, every entry and the user's own.
 */
package app.mapper

import app.karaoke.model.ScoreRanking
import app.karaoke.model.ScoreRankingItem
import app.karaoke.model.ScoreRankingProfile2
import app.ranking2.RankingMenuItem
import app.util.DateFormatter
import app.model.ScoreRanking as RepositoryScoreRanking
import app.model.ScoreRankingItem as RepositoryScoreRankingItem

fun toScoreRanking(data: Any?): ScoreRanking {
    val ranking = data as RepositoryScoreRanking
    fun item(it: RepositoryScoreRankingItem) =
        ScoreRankingItem(it.nickname.orEmpty(), it.rank, it.displayRank, DateFormatter.formatScore(it.score, true), it.isMyRank)
    return ScoreRanking(
        RankingMenuItem.entries.first { it.periodType == ranking.termType },
        ScoreRankingProfile2(ranking.profile.nickname.orEmpty(), ranking.profile.participatingInRanking != 0),
        ranking.ranking.map { item(it as RepositoryScoreRankingItem) },
        ranking.myRank?.let(::item),
    )
}
