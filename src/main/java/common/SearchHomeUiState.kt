/*
 * What the search home screen shows: Show carries the banners to put in the carousel.
 */
package common

import app.karaoke.model.BannerInfo

sealed class SearchHomeUiState {
    data class Show(val bannerItem: List<BannerInfo>) : SearchHomeUiState()
}
