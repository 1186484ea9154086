/*
 * The main activity's view model, shared with its screens through activityViewModels(): the
 * drawer lock, the header's content and button states, the toolbar height, the user's medal tally
 * and the result of registering a bonus-time code. MainActivity observes the values and applies
 * them through MainActivityCallback; the screens write them as they are shown.
 */
package app.nav

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.karaoke.model.MedalCount2
import app.model.ApiResult
import app.remote.BonusTimeRepository
import app.remote.ContentService
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import kotlinx.coroutines.launch
import ui.menu.BaseParcelable
import ui.menu.LockState

class ListPresenter : ViewModel() {

    /** Drawer lock mode (MainActivityCallback kind 3). */
    val lockState = MutableLiveData<LockState?>()

    /** The view the current screen puts into the toolbar header, e.g. its search bar (kind 0). */
    val searchBar = MutableLiveData<BaseParcelable?>()

    /** Header menu button shown (kind 4). */
    val menuVisible = MutableLiveData<Boolean?>()

    /** Header back button shown (kind 5). */
    val bannerVisible = MutableLiveData<Boolean?>()

    /** Header menu button enabled, so the side menu can be opened from it (kind 6). */
    val openRequested = MutableLiveData<Boolean?>()

    /** Header back button enabled, so the screen can be closed from it (kind 7). */
    val closeRequested = MutableLiveData<Boolean?>()

    /** Measured toolbar height, published by ToolbarHeightListener. */
    @JvmField
    val toolbarHeight = MutableLiveData<Int>()

    /** The user's medal tally, or null when it could not be fetched (kind 2). */
    val medalCount = MutableLiveData<MedalCount2?>()

    /** Result of the last bonus-time registration; observers reset it to null once handled. */
    val bonusResult = MutableLiveData<ApiResult?>()

    /** The code of the last bonus-time registration, kept so that a failure can be retried. */
    var bonusToken: String? = null

    fun registerBonusTime(
        code: String,
        repository: BonusTimeRepository = JoysoundPlusApp.instance!!.bonusTimeRepository,
    ) {
        bonusToken = code
        viewModelScope.launch { fetchLauncher(repository, code, this@ListPresenter) }
    }

    fun loadMedalCount(service: ContentService) {
        viewModelScope.launch { loadPage(service, this@ListPresenter) }
    }
}
