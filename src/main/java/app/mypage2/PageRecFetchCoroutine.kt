/*
 * Fetches the session once and hands the outcome to viewModel.listing.k as a ListingPage. On
 * success the page is marked loaded and carries the remaining recording count and the songs
 * converted by RecSong2.from.
 */
package app.mypage2

import app.karaoke.model.RecSong2
import jp.co.renbezo.karaokejoysound.entity.MyPageRecViewData
import app.model.ErrorResult
import app.model.SuccessResult
import app.remote.PageRecDataSourceImpl

class PageRecFetchCoroutine(
    private val dataSource: PageRecDataSourceImpl,
    private val viewModel: PageRecViewModel,
) {

    suspend fun fetch() {
        when (val data = dataSource.fetchSession()) {
            is SuccessResult -> viewModel.listing.postValue(
                ListingPage(
                    isLoaded = true,
                    savedCount = (data.data as MyPageRecViewData).remainingRecordingCount,
                    songs = RecSong2.from((data.data as MyPageRecViewData).recSongs),
                )
            )
            // On failure only the error flag is set; the other fields keep their defaults.
            is ErrorResult -> viewModel.listing.postValue(ListingPage(isError = true))
        }
    }
}
