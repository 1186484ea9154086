/*
 * Runs the bonus-time check, stores a successful result in unlockResult, and invokes the optional
 * callback whether the check succeeded or failed.
 */
package app.lockstate

import app.model.ErrorResult
import app.model.SuccessResult
import app.remote.BonusTimeRepository as ApiClient
import app.remote.BonusTimeRepositoryImpl
import jp.co.renbezo.karaokejoysound.entity.BonusTimeExpiry

internal suspend fun UnlockFetchCoroutine(
    repository: ApiClient,
    viewModel: UnlockViewModel,
    onSuccess: (() -> Unit)?
) {
    // The cast throws unless repository is a BonusTimeRepositoryImpl.
    when (val result = (repository as BonusTimeRepositoryImpl).checkBonusTime()) {
        is SuccessResult -> {
            viewModel.unlockResult.value = result.data as BonusTimeExpiry
            onSuccess?.invoke()
        }
        is ErrorResult -> {
            // The callback also runs when the request fails
            onSuccess?.invoke()
        }
    }
}
