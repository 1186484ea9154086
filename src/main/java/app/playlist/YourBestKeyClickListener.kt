/*
 * Handles the buttons of YourBestKeySettingFragment, with index choosing the action: close, apply
 * the chosen key, open the plan modal, or reload the key data. Applying writes the value of
 * keyRangeResult into the savedStateHandle of the previous back stack entry under a fixed key, so
 * the screen below must read that same key. The last three actions log an analytics event first,
 * and the reload does so only when a song id exists.
 */
package app.playlist

import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.nav.ActionSearchMusicDetailToPlanModal
import app.playback.AnalyticsEvents
import com.google.android.gms.internal.play_billing.f3_2
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokejoysound.ui.dialog.YourBestKeySettingFragment
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper
import kotlinx.coroutines.launch

class YourBestKeyClickListener(
    private val fragment: YourBestKeySettingFragment,
    private val index: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (index) {
            0 -> {
                // Closes the dialog
                fragment.findNavController().popBackStack()
            }
            1 -> {
                // Hands the chosen key to the previous screen and closes the dialog
                f3_2.w(fragment.requireActivity())
                    ?.logScreenView(AnalyticsEvents.singOptimalKeySet, null)
                // When there is no result yet, nothing is written, but the dialog still closes.
                fragment.keyRangeResult?.let { result ->
                    fragment.findNavController().previousBackStackEntry?.savedStateHandle
                        ?.set("YOUR_BEST_KEY_SETTING_FRAGMENT_SONG_SET_KEY", result.key)
                }
                fragment.findNavController().popBackStack()
            }
            2 -> {
                // Opens the plan modal
                f3_2.w(fragment.requireActivity())
                    ?.logScreenView(AnalyticsEvents.singOptimalKeyPlan, null)
                fragment.findNavController().navigate(
                    ActionSearchMusicDetailToPlanModal(
                        AnalyticsHelper.PurchaseTransition.YOUR_BEST_KEY_SETTING,
                        null
                    )
                )
                fragment.findNavController().popBackStack()
            }
            else -> {
                // Reloads the key data
                val songId = fragment.guideViewModel.getSongNo()
                // Without a song id the click does nothing, and no progress is shown.
                if (songId != null) {
                    f3_2.w(fragment.requireActivity())
                        ?.logScreenView(AnalyticsEvents.singOptimalKeyReload, null)
                    fragment.progress.isShown = true
                    // Starts the key data request only when it has not succeeded and is not
                    // already running, so repeated taps don't stack requests.
                    if (!fragment.soundRangeOk &&
                        !fragment.settingViewModel.isLoading()
                    ) {
                        val settingViewModel = fragment.settingViewModel
                        val search = (fragment.requireActivity().application as JoysoundPlusApp).searchRepository
                        settingViewModel.viewModelScope.launch {
                            PlaylistLoadContinuation(
                                songId,
                                search,
                                settingViewModel
                            )
                        }
                    }
                    // Fetches the sound range separately and only while vocalRangeOk is false, so
                    // each part retries on its own.
                    if (!fragment.vocalRangeOk) {
                        fragment.fetchSoundRange()
                    }
                }
            }
        }
    }
}
