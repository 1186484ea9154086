/*
 * Activity-scoped state of the search home screen. load fetches the app config and, when it holds
 * a banner list, emits Show with those banners; a failed fetch or a config without banners emits
 * nothing. selectRankingTab keeps the analytics screen type of the ranking tab last selected.
 */
package common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.karaoke.model.BannerInfo
import app.model.SuccessResult
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokejoysound.entity.SPCAppConfigResponse
import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper
import kotlinx.coroutines.launch

class SearchHomeViewModel : ViewModel() {
    private val _uiState = MutableLiveData<SearchHomeUiState>()
    val uiState: LiveData<SearchHomeUiState> = _uiState

    /** Screen type of the selected ranking tab; none until a tab is selected. */
    var rankingScreenType = AnalyticsHelper.ScreenType.none
        private set

    fun load() {
        viewModelScope.launch {
            val result = JoysoundPlusApp.instance!!.configRepository.fetchAppConfig()
            if (result is SuccessResult) {
                val bannerList = (result.data as SPCAppConfigResponse).bannerList ?: return@launch
                _uiState.value = SearchHomeUiState.Show(bannerList.bannerList.map {
                    BannerInfo(it.title, it.linkUrl, it.imageUrl, it.beginDate, it.endDate)
                })
            }
        }
    }

    fun selectRankingTab(screenType: AnalyticsHelper.ScreenType) {
        rankingScreenType = screenType
    }
}
