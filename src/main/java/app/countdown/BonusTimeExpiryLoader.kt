/*
 * Fetches the bonus-time expiry and passes to the view model's expiryLive the milliseconds between
 * the current and end date-times. It passes null when there is no end time or the call fails. Any
 * other result type leaves expiryLive untouched.
 */
package app.countdown

import app.model.ErrorResult
import app.model.SuccessResult
import app.remote.BonusTimeRepository as ApiClient
import app.remote.BonusTimeRepositoryImpl
import app.util.DateFormatter
import jp.co.renbezo.karaokejoysound.entity.BonusTimeExpiry

/**
 * ボーナスタイム有効期限を取得し、[MyPageViewModel.expiryLive] を更新する。
 * 終了日時が無いときやエラー時は null を設定する。
 */
class BonusTimeExpiryLoader(
    private val repository: ApiClient,
    private val viewModel: MyPageViewModel,
) {
    suspend operator fun invoke() {
        // The repository is cast to BonusTimeRepositoryImpl, so any other ApiClient throws
        // ClassCastException.
        when (val result = (repository as BonusTimeRepositoryImpl).checkBonusTime()) {
            is SuccessResult -> {
                val data = result.data as BonusTimeExpiry
                val end = data.endDateTime
                viewModel.expiryLive.postValue(
                    if (end != null) DateFormatter.diffMillis(data.currentDateTime, end) else null
                )
            }
            is ErrorResult -> viewModel.expiryLive.postValue(null)
            else -> {}
        }
    }
}
