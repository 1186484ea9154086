/*
 * Runs the billing purchase flow for one plan and reports the outcome to PlanViewModel. On success
 * it first posts the customer type of the now-current plan to plans. It then converts the purchase
 * response into SubscriptionResistResponse2 and posts a BuyResponse to customerType. On failure it
 * posts an error-flagged BuyResponse with the mapped service error to customerType.
 */
package app.purchase.plan

import android.app.Activity
import karaoke.catalog.KaraokeConstants
import app.model.ErrorResult
import app.model.SuccessResult
import app.model.ValidityStatus
import app.remote.PageRecDataSource
import app.remote.SubscriptionManager
import app.error.ErrorMapper
import app.karaoke.model.CustomerType
import app.karaoke.model.PurchaseInfo2
import app.karaoke.model.SubscriptionError2
import app.karaoke.model.SubscriptionResistResponse2
import jp.co.renbezo.karaokejoysound.entity.SubscriptionResistResponse

suspend fun PageRecDataSource.purchaseResultCoroutine(activity: Activity,
                                                  planId: String, viewModel: PlanViewModel) {
    //購入処理
    when (val result = (this as SubscriptionManager).launchPurchaseFlow(activity, planId)) {
        is SuccessResult -> {
            //成功時の処理
            val customerType = CustomerType.fromPlan(this.getCurrentPlan())
            viewModel.plans.postValue(CustomerTypeResponse(false, null, customerType))

            //サブスク登録用レスポンスをentityからmodelに変換
            val buyData = result.data as SubscriptionResistResponse
            // Both nested parts are optional in the purchase response and stay null in the model
            // when absent.
            val purchaseInfo2 = buyData.purchaseInfo?.let {
                with(buyData.purchaseInfo!!) {
                    PurchaseInfo2(productId, purchaseDate, statusFlg?.name, expiresDate)
                }
            }
            val subscriptionError2 = buyData.error?.let {
                with(buyData.error!!) {
                    SubscriptionError2(code, message)
                }
            }
            // Registration counts as done only when the result is VALID; any other status gives
            // false.
            val isResisted = buyData.result == ValidityStatus.VALID

            val resisterResponse = SubscriptionResistResponse2(buyData.result, buyData.purchaseToken, purchaseInfo2, subscriptionError2, isResisted)
            var buyTargetCustomerType: CustomerType? = null
            // Only the three known SKUs name a target type. Any other planId still posts a
            // BuyResponse, with buyTargetCustomerType left null.
            when (planId){
                KaraokeConstants.MONTHLY_TICKET_SKU -> buyTargetCustomerType = CustomerType.LITE
                KaraokeConstants.MONTHLY_STANDARD_SKU -> buyTargetCustomerType = CustomerType.STANDARD_MONTHLY
                KaraokeConstants.YEARLY_STANDARD_SKU -> buyTargetCustomerType = CustomerType.STANDARD_YEARLY
            }
            val buyRes = BuyResponse(false, null, resisterResponse, buyTargetCustomerType)

            viewModel.customerType.postValue(buyRes)
        }
        is ErrorResult -> {
            //購入時のエラーをserviceErrorレスポンスに書き込む。
            val serviceError = ErrorMapper.toServiceError(error = result.error)
            val buyRes = BuyResponse(true, serviceError, null, null)
            viewModel.customerType.postValue(buyRes)
        }
    }
}
