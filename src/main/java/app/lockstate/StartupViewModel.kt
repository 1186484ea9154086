/*
 * View model of BaseStartupActivity. checkStartup runs the launch check; when it passes, the
 * activity calls refresh, which checks billing and loads the banners of the app config.
 */
package app.lockstate

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.karaoke.model.BannerInfo
import kotlinx.coroutines.launch

class StartupViewModel : BaseStartupViewModel() {
    val banners = MutableLiveData<List<BannerInfo>>()

    fun checkStartup() {
        viewModelScope.launch { startupInitCoroutine(this@StartupViewModel) }
    }

    fun refresh() {
        viewModelScope.launch { billingLoadCoroutine(this@StartupViewModel) }
        viewModelScope.launch { bannerLoadCoroutine(this@StartupViewModel) }
    }
}

/**
 * The startup check itself; startupInitCoroutine already runs it on the IO dispatcher.
 */
suspend fun loadStartup(viewModel: StartupViewModel) {
    launchCheckCoroutine(viewModel)
}
