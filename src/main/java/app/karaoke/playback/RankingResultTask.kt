/*
 * Branch 13 of the merged jp.co.obvovan.rex.components.DispatchRunnable, moved into a class of its
 * own (DispatchRunnable calls it there): on the score result, the song's weekly ranking has come
 * (ScoreResultCallback 4, scoreState: WeeklyRankingLoader). A failed load shows the reload button
 * q (ScoreResultClickListener 10); a loaded one fills the ranking panel: the rank p where the score
 * places (the loader's scoreSource, which the score is posted with), the score o (the user's own
 * ranked score when it is higher) and the label n with the count of ranked singers, the user
 * counted in.
 */
package app.karaoke.playback

import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import app.karaoke.model.GetScoreRankingResponse
import com.google.android.gms.internal.ads.z50
import jp.co.renbezo.karaokeplus.R

class RankingResultTask(private val target: GetScoreRankingResponse, private val payload: ScoreResultFragment) : Runnable {
    override fun run() {
                val summaryProgress = target
                val fragment = payload

                if (summaryProgress.isError) {
                    ((fragment.binding.rankingLayout as z50).q as AppCompatImageButton).visibility =
                        View.VISIBLE
                } else {
                    ((fragment.binding.rankingLayout as z50).q as AppCompatImageButton).visibility =
                        View.GONE
                    ((fragment.binding.rankingLayout as z50).p as AppCompatTextView).text =
                        String.format("%,d", fragment.scoreViewModel.scoreSource!!)

                    val response = summaryProgress.scoreRanking
                    if (null != response) {
                        // The local score gets three decimals, so 92.5 shows as "92.500".
                        var dScore =
                            String.format("%.3f", fragment.scoreResult.scoreDetail.karaokeScore)

                        val myRanking = response.myRank
                        if (null != myRanking) {
                            val myScore = myRanking.score
                            // The stored ranking score replaces the local one only when it is
                            // higher: with local 92.5 and stored "95.123", "95.123" is shown
                            // unchanged.
                            if (myScore.toFloat() > fragment.scoreResult.scoreDetail.karaokeScore) {
                                dScore = myScore
                            }
                        }

                        ((fragment.binding.rankingLayout as z50).o as AppCompatTextView).text = dScore

                        // Without a myRanking entry the count is one past the list size: 49
                        // rankers give 50. With an entry, the count is the list size itself.
                        var uYourRuningNumber: Int = response.rankingList.size
                        if (myRanking == null) {
                            uYourRuningNumber++
                        }

                        ((fragment.binding.rankingLayout as z50).n as AppCompatTextView).text =
                            fragment.requireActivity().resources.getString(
                                R.string.ranking_scoring_your_rank_text,
                                String.format("%,d", uYourRuningNumber)
                            )
                    }
                }
    }
}
