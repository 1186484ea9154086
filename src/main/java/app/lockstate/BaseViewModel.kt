/*
 * The view model base of the karaoke session, score result and playlist screens: a ViewModel built
 * with the SavedStateHandle of its owner, which it keeps for its subclasses. It is also the
 * UnlockViewModel that this package's loaders fill for a playlist's next song, written from them:
 * the running bonus time (unlockResult is the same flow, UnlockFetchLauncher), the song's best and
 * latest score and its gate in state (BonusScoreLauncher), read with the user's plan, which the
 * next song's ad and free-limit dialogs move on (onAdDismissed, finishAd). Its values are state
 * flows, as the loaders set them on the IO dispatcher.
 */
package app.lockstate

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.NavEvent
import app.model.PlanType
import app.model.ProgressState
import app.playback.PlaylistController
import app.remote.ContentService
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokejoysound.entity.BonusTimeExpiry
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

typealias UnlockViewModel = BaseViewModel

open class BaseViewModel(val handle: SavedStateHandle) : ViewModel() {
    val scoreText = MutableStateFlow<Float?>(null)
    var score: Int? = null
    val bonusTimeExpiry = MutableStateFlow<BonusTimeExpiry?>(null)
    val unlockResult = bonusTimeExpiry
    var planType: PlanType = PlanType.FREE
    val state = MutableStateFlow<NavEvent?>(null)

    /** After the next song's ad: its reward (refreshing) lets the song start, a close without it is finished (the ad-cancel dialog). */
    open fun onAdDismissed() {
        state.value = if (state.value == ProgressState.refreshing) ProgressState.unset else ProgressState.finished
    }

    /** The next song's ad or free-limit dialog closed without the song: the gate is cancelled. */
    open fun finishAd() {
        state.value = ProgressState.cancelled
    }

    /**
     * The gate of the playlist's next song, for the screen that goes on to it: the user's plan,
     * the running bonus time, then the next song's scores and state (unset when it may start);
     * with no next song, unset at once, which ends the play.
     */
    fun loadNextSong(app: JoysoundPlusApp) {
        state.value = null
        planType = app.billingRepository.getCurrentPlan()
        val next = PlaylistController.instance?.getNextSong()
        if (next == null) {
            state.value = ProgressState.unset
            return
        }
        viewModelScope.launch {
            UnlockFetchLauncher(app.bonusTimeRepository, this@BaseViewModel, null)
            BonusScoreLauncher(app.userRepository as ContentService, next.selSongNo, this@BaseViewModel)
        }
    }
}
