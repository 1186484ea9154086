/*
 * Loads a debug bonus time through the CasHelper and publishes the outcome to bonusTimeResult. On
 * success, it registers the response code through the API client and stores what that call
 * returns. On error, it stores the error result itself.
 */
package app.debug

import concurrent.CasHelper
import jp.co.renbezo.karaokejoysound.service.mycen.CreateBonusTimeResponse
import kotlinx.coroutines.CoroutineScope
import app.remote.BonusTimeRepository as ApiClient
import app.remote.BonusTimeRepositoryImpl
import app.model.ErrorResult
import app.model.SuccessResult

/**
 * ボーナスタイムを作成し、その結果を [DebugTopViewModel.bonusTimeResult] に設定する
 * 取得に成功した場合は、レスポンスの値で登録した結果を設定する
 */
class BonusTimeFetchSuspend(
    val client: CasHelper,
    val planId: Int,
    val api: ApiClient,
    val viewModel: DebugTopViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        // The when has no else branch, so a result that is neither SuccessResult nor ErrorResult
        // leaves bonusTimeResult unchanged.
        when (val result = client.loadDebugBonusTime()) {
            is SuccessResult -> {
                // The data must be a CreateBonusTimeResponse and api a BonusTimeRepositoryImpl, or
                // these casts throw ClassCastException.
                val response = result.data as CreateBonusTimeResponse
                val numValue = response.code
                viewModel.bonusTimeResult.value = (api as BonusTimeRepositoryImpl).registerBonusTime(numValue)
            }
            is ErrorResult -> {
                viewModel.bonusTimeResult.value = result
            }
        }
    }
}
