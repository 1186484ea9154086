/*
 * The song's score ranking as the scoring ranking lists show it: the period's menu item, the
 * user's ranking name (empty without a nickname) and whether they take part, every row with its
 * score as a text of three decimals, and the user's own row (null without a score in the period).
 */
package app.mapper

import app.karaoke.model.ScoreRankingProfile2
import app.model.ScoreRanking
import app.model.ScoreRankingItem
import app.ranking2.RankingMenuItem
import format.formatScore
import app.karaoke.model.ScoreRanking as ListScoreRanking
import app.karaoke.model.ScoreRankingItem as ListScoreRankingItem

fun ScoreRanking.formatForList(): ListScoreRanking = ListScoreRanking(
    RankingMenuItem.entries.first { it.periodType == termType },
    ScoreRankingProfile2(profile.nickname.orEmpty(), profile.participatingInRanking != 0),
    ranking.map { (it as ScoreRankingItem).toListItem() },
    myRank?.toListItem(),
)

private fun ScoreRankingItem.toListItem() =
    ListScoreRankingItem(nickname, rank, displayRank, score.formatScore(true), isMyRank)
