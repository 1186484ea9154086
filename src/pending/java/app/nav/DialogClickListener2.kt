/*
 * Runs one of three dialog-button actions chosen by kind, casting target and payload to the types
 * that kind expects. Kind 0 retries a bonus-time request from the main activity. Kind 1 closes the
 * karaoke screen with an error result and a replay next step. Any other value updates a favourite
 * song from the my-page favourites screen. A mismatch between kind and the objects passed throws
 * ClassCastException when the button is clicked, not at construction.
 */
package app.nav

import app.playback.AnalyticsEvents
import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import com.google.android.gms.internal.play_billing.f3_2
import favorites.MyPageFavoriteFragment
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokejoysound.MainActivity
import jp.co.renbezo.karaokejoysound.ui.karaoke.KaraokeActivity
import app.model.KaraokeErrorType
import karaoke.NextAction
import app.model.SaveResult
import kotlinx.coroutines.launch
import app.karaoke.playback.KaraokeFragment

/** Dialog button listener shared by several screens; [kind] selects which action runs. */
internal class DialogClickListener2(
    private val target: Any,
    private val kind: Int,
    private val payload: Any
) : DialogInterface.OnClickListener {
    /**
     * The button index which is not consulted, so every button of the dialog runs the same action.
     */
    override fun onClick(di: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                val activity = target as MainActivity
                val userId = payload as String
                // The screen-view log is written only when f3_2.w returns non-null; the bonus-time
                // request below goes ahead either way.
                val firebaseAnalytics = f3_2.w(activity)
                firebaseAnalytics?.logScreenView(AnalyticsEvents.retryBonusTime, null)
                activity.bonusViewModel().registerBonusTime(
                    userId,
                    JoysoundPlusApp.instance!!.bonusTimeRepository
                )
            }
            1 -> {
                val fragment = target as KaraokeFragment
                // If the fragment has no activity, the nullable cast yields null and the safe call
                // skips finishing without error.
                val errorType = payload as KaraokeErrorType
                (fragment.activity as KaraokeActivity?)?.finishWithResult(
                    SaveResult.ERROR,
                    errorType,
                    NextAction.REPLAY
                )
            }
            else -> {
                val fragment = target as MyPageFavoriteFragment
                val selSongNo = payload as String
                val value = fragment.viewModel.value
                val userRepository = (fragment.requireActivity().application as JoysoundPlusApp)
                    .userRepository
                // updateFavorite runs in a coroutine on the view model's scope, so it keeps
                // running after the dialog closes and is cancelled when that view model is
                // cleared.
                value.viewModelScope.launch {
                    value.updateFavorite(userRepository, selSongNo)
                }
            }
        }
    }
}
