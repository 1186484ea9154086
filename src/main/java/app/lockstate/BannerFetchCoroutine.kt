/*
 * Fetches the app config and, on success with a banner list present, converts it to BannerInfo
 * items and posts them to the view model's banners LiveData. A missing list or a failed fetch
 * leaves banners unchanged.
 */
package app.lockstate

import app.karaoke.model.BannerInfo
import jp.co.renbezo.karaokejoysound.entity.SPCAppConfigResponse
import app.model.ErrorResult
import app.model.SuccessResult

suspend fun bannerFetchCoroutine(viewModel: StartupViewModel) {
    val appConfigResult = viewModel.configRepository.fetchAppConfig()

    when (appConfigResult) {
        is SuccessResult -> {
            // The cast throws if the success data is not an SPCAppConfigResponse.
            val appConfigResponse = appConfigResult.data as SPCAppConfigResponse
            val bannerList = appConfigResponse.bannerList
            if (bannerList != null) {
                val bannerInfoList = bannerList.bannerList.map { BannerInfo(it.title, it.linkUrl, it.imageUrl, it.beginDate, it.endDate) }
                viewModel.banners.postValue(bannerInfoList)
            }
        }
        is ErrorResult -> {
            // Errors are ignored.
        }
    }
}
