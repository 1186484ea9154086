/*
 * Updates a RankingBoardFragment's bound views, branching on the kind fixed at construction. One
 * branch toasts a song-detail error or fills the jacket and text views; the other formats a
 * nullable average score into nested string resources and attaches a click handler carrying that
 * score. Both branches read fragment.binding with !!, so the callback must run only while that
 * binding is set.
 */
package ranking.board

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import format.formatScore
import app.heartbeat.ImageLoader
import jp.co.renbezo.karaokejoysound.ui.ranking.board.RankingBoardFragment
import jp.co.renbezo.karaokeplus.R
import kotlin.jvm.internal.Lambda
import app.ranking2.ClickHandler
import app.karaoke.model.ContentsDetailResponse

// Kind 0 renders the loaded song state, any other kind renders the average score.
class RankingBoardCallback(val fragment: RankingBoardFragment, val kind: Int) : Lambda<Any>(1), (Any?) -> Any {
    override fun invoke(value: Any?): Any {

        when (kind) {
            0 -> {
                // The cast throws if the value is null or of another type, so this branch must
                // only receive a ContentsDetailResponse.
                val uiState = value as ContentsDetailResponse
                if (uiState.error) {
                    val error = uiState.serviceError
                    if (error != null) {
                        val context = fragment.requireContext()
                        error.showToast(context)
                    }
                } else {
                    val song = uiState.song
                    if (song != null) {
                        val binding = fragment.binding!!
                        val viewLifecycleOwner = fragment.viewLifecycleOwner
                        val jacketImage = binding.j as AppCompatImageView
                        // A missing outside URL info, amazon info or image URL all fall back to an
                        // empty string.
                        val imageUrl = song.outsideUrlInfo?.amazonInfo?.songImageUrl ?: ""

                        ImageLoader.loadImage(
                            viewLifecycleOwner,
                            jacketImage,
                            imageUrl,
                            R.drawable.jacket_empty
                        )
                        (binding.k as AppCompatTextView).text = song.songName
                        (binding.b as AppCompatTextView).text = song.artistName ?: song.artistInfo?.artistName
                    }
                }
            }

            else -> {
                val number = value as Float?
                val binding = fragment.binding!!
                val averageText = binding.c as AppCompatTextView
                // A null score puts default_no_value inside unit_score_args; otherwise
                // formatScore(false) fills it, and that text then fills ranking_scoring_average.
                averageText.text = averageText.resources.getString(
                    R.string.ranking_scoring_average, averageText.resources.getString(
                        R.string.unit_score_args, if (number != null) number.formatScore(
                            false)
                        else (averageText.resources.getString(R.string.default_no_value))))
                // A missing average shows a reload icon
                val i = if (number == null) R.drawable.icon16_reload_dark else 0
                // The third slot is the end side, and passing 0 for a present score clears any
                // reload icon left from an earlier null.
                averageText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, 0, i, 0)
                averageText.setOnClickListener(ClickHandler(number, 22, fragment))
            }
        }
        return Unit
    }
}
