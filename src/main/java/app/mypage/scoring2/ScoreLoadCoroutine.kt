/*
 * Connects billing through the subscription manager and posts the outcome to the view model's
 * updateEvent as a ProductsResponse.
 */
package app.mypage.scoring2

import app.karaoke.model.ProductsResponse
import app.error.ErrorMapper
import app.model.ErrorResult
import app.model.SuccessResult
import app.remote.SubscriptionManager

suspend fun scoreLoadCoroutine(signinRepository: SubscriptionManager, scoreRecord: ScoringRecordDetailViewModel) {
    // Success wraps the returned data as products, while failure posts the error flag with the
    // error mapped to a service error.
    when (val item = signinRepository.connectBilling()) {
        is SuccessResult -> {
            scoreRecord.updateEvent.postValue(ProductsResponse(false, null, item.data as List<*>?))
        }
        is ErrorResult -> {
            scoreRecord.updateEvent.postValue(ProductsResponse(true, ErrorMapper.toServiceError(item.error), null))
        }
    }
}
