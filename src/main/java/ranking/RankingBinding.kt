/*
 * View binding of the song detail's score ranking block: the average score, the contents and the
 * container that holds the ranking list. kind is the number the screen builds it with.
 */
package ranking

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView

class RankingBinding(
    val root: ConstraintLayout,
    val rankingScoringAverageScore: AppCompatTextView,
    val rankingScoringContents: ConstraintLayout,
    val rankingScoringContentsMain: FragmentContainerView,
    val rankingScoringContentsTitle: AppCompatTextView,
    val kind: Int,
)
