/*
 * A single function object for the plan screen, where kind decides what the argument must be.
 * Kinds 0 and 1 take a clicked View for a legal link, kinds 2 and 5 or above take a restore
 * result, kind 3 takes a products response and kind 4 takes a purchase response. invoke casts the
 * argument and dispatches to a handler. The handlers apply results to the PlanFragment, log
 * events, show dialogs and hide progress indicators. An argument of the wrong type for the kind
 * throws ClassCastException.
 */
package app.purchase.plan

import android.app.AlertDialog
import android.view.View
import androidx.core.os.bundleOf
import app.karaoke.model.CustomerType
import app.karaoke.model.ProductsResponse
import app.model.ErrorCode
import app.playback.AnalyticsEvents
import com.google.android.gms.internal.play_billing.f3_2
import jp.co.renbezo.karaokejoysound.ui.plan.PlanFragment
import jp.co.renbezo.karaokeplus.R

/**
 * プラン画面のリンクタップ、商品取得・購入・復元の各結果を [kind] ごとに処理する。
 */
class PlanActionHandler(
    private val f: PlanFragment,
    private val kind: Int,
) : (Any?) -> Unit {

    /**
     * Kind 0 sends the terms-of-service text and URL; every other kind, including 1, sends the
     * commercial-transaction-law text and URL.
     */
    fun handleClick(view: View) {
        when (kind) {
            0 -> {
                val text = f.resources.getString(R.string.plan_menu_note_hyperlink_terms_of_service)
                val url = f.resources.getString(R.string.url_terms_of_service)
                f.sendAnalyticsEvent(text, url)
            }
            else -> {
                val text = f.resources
                    .getString(R.string.plan_menu_note_hyperlink_specified_commercial_transaction_law)
                val url = f.resources.getString(R.string.url_specified_commercial_transaction_law)
                f.sendAnalyticsEvent(text, url)
            }
        }
    }

    /**
     * Kind 2 shows no dialog and logs no event. It needs a non-null result, since the !! throws
     * otherwise, applies the customer type and hides the small progress indicator whether or not
     * the error flag is set.
     */
    fun onRestoreResult(result: CustomerTypeResponse?) {
        when (kind) {
            2 -> {
                val isError = result!!.isError
                PlanFragment.updateMenuItem(f, result.customerType)
                if (isError) {
                    f.progress.setShown(false)
                } else {
                    f.progress.setShown(false)
                }
            }
            else -> {
                // In the other kinds a null result skips everything except hiding the overlay at
                // the end.
                if (result != null) {
                    if (!result.isError) {
                        val v = result.customerType
                        PlanFragment.updateMenuItem(f, v)
                        // A successful call that still reports FREE is treated as a failed
                        // restore: it is logged as failed and the failure dialog is shown.
                        if (v == CustomerType.FREE) {
                            // When f3_2.w returns null, the safe call sends no event and the flow
                            // continues.
                            f3_2.w(f.requireActivity())?.logEvent(
                                AnalyticsEvents.restoreSubscription,
                                bundleOf(Pair("restore_status", "失敗"))
                            )
                            AlertDialog.Builder(f.requireContext())
                                .setMessage(f.requireContext().getString(R.string.plan_restore_failed_message))
                                .setTitle(f.requireContext().getString(R.string.plan_restore_failed_title))
                                .setNegativeButton(R.string.ok, null)
                                .create()
                                .show()
                        } else {
                            f3_2.w(f.requireActivity())?.logEvent(
                                AnalyticsEvents.restoreSubscription,
                                bundleOf(Pair("restore_status", "成功"))
                            )
                            // The success message is filled in with the display name from the
                            // restored type's nameRes.
                            val msg = String.format(
                                f.requireContext().getString(R.string.plan_restore_success_message),
                                f.requireContext().getString(v.nameRes)
                            )
                            AlertDialog.Builder(f.requireContext())
                                .setMessage(msg)
                                .setNegativeButton(R.string.ok, null)
                                .create()
                                .show()
                        }
                    } else {
                        f3_2.w(f.requireActivity())?.logEvent(
                            AnalyticsEvents.restoreSubscription,
                            bundleOf(Pair("restore_status", "失敗"))
                        )
                        val error = result.serviceError
                        // Only the receipt-registration error gets a titled dialog with the server
                        // message. Any other error goes to showToast, and a null error shows
                        // nothing because the safe call skips it.
                        if (error?.type != ErrorCode.SUBSCRIPTION_RECEIPT_RESIST_ERROR) {
                            error?.showToast(f.requireContext())
                        } else {
                            AlertDialog.Builder(f.requireContext())
                                .setMessage(error?.message ?: "")
                                .setTitle(R.string.plan_restore_failed_title)
                                .setNegativeButton(R.string.ok, null)
                                .create()
                                .show()
                        }
                    }
                }
                // Runs on every path of this branch, including a null result, so the overlay is
                // hidden after any restore response.
                f.darkProgress!!.setShown(false)
            }
        }
    }

    /**
     * On error, a dialog appears unless there is no service error or its type is
     * BILLING_RESULT_ERROR.
     */
    fun onPurchaseResult(response: BuyResponse) {
        if (response.isError) {
            val result = response.serviceError
            if (result != null && result.type != ErrorCode.BILLING_RESULT_ERROR) {
                AlertDialog.Builder(f.requireContext())
                    .setMessage(result.message ?: "")
                    .setTitle(R.string.billing_error_title)
                    .setNegativeButton(R.string.ok, null)
                    .create()
                    .show()
            }
            // Every error passes a new, empty BuyResponse to purchaseLive.j, whether or not a
            // dialog was shown.
            f.viewModel.customerType.postValue(BuyResponse(false, null, null, null))
            f.darkProgress!!.setShown(false)
        } else {
            val targetCustomerType = response.buyTargetCustomerType
            // A success with no target customer type logs nothing and shows no dialog; only the
            // overlay is hidden.
            if (targetCustomerType != null) {
                val cpid = f.selectedPlanId
                // cpid is added only when the fragment has a selected plan id; a null id gives a
                // bundle with just the transition and the plan name.
                val k = if (cpid != null) {
                    bundleOf(
                        Pair("purchase_transition", jp.co.renbezo.karaokejoysound.util.PurchaseTransition.valueOf(f.purchaseTransition.name).firebaseUsedName),
                        Pair("purchase_plan", f.requireContext().getString(targetCustomerType.nameRes)),
                        Pair("cpid", cpid)
                    )
                } else {
                    bundleOf(
                        Pair("purchase_transition", jp.co.renbezo.karaokejoysound.util.PurchaseTransition.valueOf(f.purchaseTransition.name).firebaseUsedName),
                        Pair("purchase_plan", f.requireContext().getString(targetCustomerType.nameRes))
                    )
                }
                val c = f3_2.w(f.requireActivity())
                c?.logEvent(AnalyticsEvents.purchase, k)
                val msg = String.format(
                    f.requireContext().getString(R.string.plan_buy_success_message),
                    f.requireContext().getString(targetCustomerType.nameRes)
                )
                AlertDialog.Builder(f.requireContext())
                    .setMessage(msg)
                    .setNegativeButton(R.string.ok, null)
                    .create()
                    .show()
            }
            f.darkProgress!!.setShown(false)
        }
    }

    /**
     * Products are applied first, and the progress indicator is then hidden on both error and
     * success.
     */
    fun onSelectProductCommerce(response: ProductsResponse) {
        val isError = response.isError
        PlanFragment.updatePrices(f, response.products as List<jp.co.renbezo.karaokejoysound.entity.PlanProductItem>?)
        if (isError) {
            f.progress.setShown(false)
        } else {
            f.progress.setShown(false)
        }
    }

    /**
     * The cast for each kind assumes the caller passes the matching type; only the restore kinds,
     * 2 and 5 or above, accept null.
     */
    override fun invoke(o: Any?) {
        when (kind) {
            0 -> handleClick(o as View)
            1 -> handleClick(o as View)
            2 -> onRestoreResult(o as CustomerTypeResponse?)
            3 -> onSelectProductCommerce(o as ProductsResponse)
            4 -> onPurchaseResult(o as BuyResponse)
            else -> onRestoreResult(o as CustomerTypeResponse?)
        }
    }
}
