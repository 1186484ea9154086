/*
 * The view model the bonus-time and score loaders of this package fill, written from them: the
 * song's score text and latest score, the running bonus time (unlockResult is the same flow), the
 * user's plan and the play gate (state). Its values are state flows, as the loaders set them on
 * the IO dispatcher.
 */
package app.lockstate

import androidx.lifecycle.ViewModel
import app.model.NavEvent
import app.model.PlanType
import jp.co.renbezo.karaokejoysound.entity.BonusTimeExpiry
import kotlinx.coroutines.flow.MutableStateFlow

class UnlockViewModel : ViewModel() {
    val scoreText = MutableStateFlow<Float?>(null)
    var score: Int? = null
    val bonusTimeExpiry = MutableStateFlow<BonusTimeExpiry?>(null)
    val unlockResult = bonusTimeExpiry
    var planType: PlanType = PlanType.FREE
    val state = MutableStateFlow<NavEvent?>(null)
}
