/*
 * View binding of the bonus-time banner on the song detail screen. kind is the number the screen
 * builds it with, the binding holders of this app being told apart by it.
 */
package bonustime

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView

class BonusTimeBinding(
    val root: ConstraintLayout,
    val bonusTimeMusicDetailButton: ConstraintLayout,
    val bonusTimeMusicDetailLeftAnime: LottieAnimationView,
    val bonusTimeMusicDetailRemaining: AppCompatTextView,
    val bonusTimeMusicDetailRightAnime: LottieAnimationView,
    val bonusTimeMusicDetailSong: AppCompatTextView,
    val kind: Int,
)
