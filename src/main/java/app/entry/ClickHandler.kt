/*
 * Handles dialog button clicks, with the action picked by the index fixed at construction. For
 * each index, owner is cast to a specific fragment type, so pairing an index with the wrong
 * fragment throws ClassCastException. Index 0 clears a preference flag and terminates the app.
 * Index 1 logs an analytics event, deletes the stored user identity and posts a delayed task.
 * Index 2 calls the fragment's controller. Any other index logs an event and resets the voice
 * range.
 */
package app.entry

import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.lockstate.StartupBaseFragment
import app.model.SuccessResponse
import app.playback.AnalyticsEvents
import app.playback.PrefKey
import app.playback.PreferenceStore
import app.remote.SongRemoteRepository
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.internal.play_billing.f3_2
import preference.setBonusTimeTargetFlag
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokejoysound.ui.entry.EntryFragment
import jp.co.renbezo.karaokejoysound.ui.settings.SettingsMypageDeleteFragment
import jp.co.renbezo.karaokejoysound.ui.settings.SettingsMypageRestoreFragment
import jp.co.renbezo.karaokejoysound.ui.settings.SettingsVoiceRangeFragment
import kotlinx.coroutines.launch
import tasks.DelayedTask
import kotlin.Pair
class ClickHandler(val owner: StartupBaseFragment, val index: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (index) {
            0 -> (owner as EntryFragment).closeAfterKeyReinitialized(dialog)
            1 -> (owner as SettingsMypageDeleteFragment).deleteMypageId()
            2 -> {
                (owner as SettingsMypageRestoreFragment).closeAfterRestore()
            }
            else -> {
                // Every index other than 0, 1 and 2 lands here.
                val fragment = owner as SettingsVoiceRangeFragment
                val activity = fragment.requireActivity()
                val logger = f3_2.w(activity)
                logger?.let {
                    it.logScreenView(AnalyticsEvents.resetVocalRange, null)
                }
                val viewModel = fragment.viewModel
                val repository = fragment.repository
                val successResponse = SuccessResponse.INSTANCE
                // The loading state is set to success before the reset coroutine is launched in
                // the scope taken from the view model.
                viewModel.loadingState.value = successResponse
                val scope = viewModel.viewModelScope
                scope.launch { viewModel.resetVoiceRange(repository) }
            }
        }
    }
}
