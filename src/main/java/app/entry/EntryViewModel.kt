/*
 * View model of the entry screen. entryState turns READY whenever the entry flow is to run (on
 * creation and on restartEntry); the screen then asks for the notification permission and goes on.
 * start runs the launch check, continueEntry the billing check, and startupLaunchBody reports
 * whether a user is stored once registration has run: SUCCESS, or the network error screen.
 */
package app.entry

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.lockstate.BaseStartupViewModel
import app.lockstate.billingLoadCoroutine
import app.lockstate.launchCheckLoadCoroutine
import app.playback.OneShotValue
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokejoysound.ui.startup.StartupFragment
import kotlinx.coroutines.launch

class EntryViewModel : BaseStartupViewModel() {
    /** True while the entry screen shows its progress indicator. */
    val loading = MutableLiveData(false)
    val entryState = MutableLiveData(LoadEvent.READY)
    val userState = MutableLiveData(LoadEvent.NONE)

    fun start() {
        viewModelScope.launch { launchCheckLoadCoroutine(this@EntryViewModel) }
    }

    fun continueEntry() {
        viewModelScope.launch { billingLoadCoroutine(this@EntryViewModel) }
    }

    fun restartEntry() {
        entryState.value = LoadEvent.READY
    }

    fun startupLaunchBody() {
        val app = JoysoundPlusApp.instance!!
        if (app.userRepository.getStoredUser() != null) {
            configRepository = app.configRepository
            billingRepository = app.billingRepository
            userState.value = LoadEvent.SUCCESS
        } else {
            navigation.value = OneShotValue(Pair(StartupFragment.ScreenType.NetworkError, ""))
        }
    }
}
