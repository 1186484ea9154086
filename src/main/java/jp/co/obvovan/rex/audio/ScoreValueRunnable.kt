/*
 * Posted by ScoreResultCallback 3 with the song's average score (songInfoState, which
 * SongAverageRankingContinuation sets, -1 when it could not be fetched): the score result shows
 * it, or the no-value text for -1.
 */
package jp.co.obvovan.rex.audio

import android.widget.TextView
import app.karaoke.playback.ScoreResultFragment
import app.util.DateFormatter
import jp.co.renbezo.karaokeplus.R

class ScoreValueRunnable(private val score: Float, private val fragment: ScoreResultFragment) : Runnable {
    override fun run() {
        val value = if (score < 0) fragment.getString(R.string.default_no_value) else DateFormatter.formatScore(score, true)
        (fragment.binding.averageScore as TextView).text = fragment.getString(R.string.score_result_average, value)
    }
}
