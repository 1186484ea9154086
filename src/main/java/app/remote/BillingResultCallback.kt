/*
 * Receives the outcome of a recording save's count check (BillingPurchaseHandler): onSuccess when
 * the save may go ahead, onError with the reason otherwise.
 */
package app.remote

import jp.co.renbezo.karaokejoysound.entity.ServiceError

interface BillingResultCallback {
    fun onError(error: ServiceError)

    fun onSuccess()
}
