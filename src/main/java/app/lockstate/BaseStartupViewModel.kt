/*
 * State shared by the view models that run the startup checks. The config and billing
 * repositories are set by the screen before a check runs. navigation carries the startup screen to
 * show (screen type and title), refreshEvent a passed launch check, billingState the billing
 * check's outcome and loadState the end of loading; each is posted from the IO dispatcher.
 */
package app.lockstate

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.entry.LoadEvent
import app.playback.OneShotValue
import app.remote.ConfigRepository
import app.remote.SubscriptionManager
import jp.co.renbezo.karaokejoysound.ui.startup.StartupFragment

open class BaseStartupViewModel : ViewModel() {
    lateinit var configRepository: ConfigRepository
    lateinit var billingRepository: SubscriptionManager

    val navigation = MutableLiveData<OneShotValue<Pair<StartupFragment.ScreenType, String>>>()
    val refreshEvent = MutableLiveData<OneShotValue<Unit>>()
    val billingState = MutableLiveData<LoadEvent>()
    val loadState = MutableLiveData<LoadEvent>()
}
