/*
 * Branch 12 of the merged jp.co.obvovan.rex.components.DispatchRunnable, moved into a class of its
 * own (DispatchRunnable calls it there): on the score result, the user's ranking profile has come
 * (ScoreResultCallback 2, rankState: ScoreRankingLoader). Joined or not, the song's weekly ranking
 * loads (fetchScoreDetail: the server's ranking holds the user's own entry only when they take
 * part); the ranking's m text shows when the profile could not be fetched.
 */
package app.karaoke.playback

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.gms.internal.ads.z50

class RankingJoinTask(private val target: GetScoreRankingJoin, private val payload: ScoreResultFragment) : Runnable {
    override fun run() {
                val summaryResult = target
                val captureFragment = payload

                if (!summaryResult.isError) {
                    captureFragment.scoreViewModel.fetchScoreDetail(captureFragment.scoreResult.selSongNo)
                    ((captureFragment.binding.rankingLayout as z50).m as AppCompatTextView).visibility =
                        View.GONE
                } else {
                    ((captureFragment.binding.rankingLayout as z50).m as AppCompatTextView).visibility =
                        View.VISIBLE
                    // On failure the m view is shown and the ranking is still loaded.
                    captureFragment.scoreViewModel.fetchScoreDetail(captureFragment.scoreResult.selSongNo)
                }
    }
}
