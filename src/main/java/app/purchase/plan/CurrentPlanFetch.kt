/*
 * Reads the current plan back from the store purchase and the server check (no purchase on the
 * device asks the server for the account's status). The SuccessResult carries the PlanType the
 * server confirmed; nothing here sets a plan on its own.
 */
package app.purchase.plan

import app.model.ApiResult
import app.remote.PageRecDataSource
import app.remote.SubscriptionManager

suspend fun PageRecDataSource.fetchCurrentPlan(): ApiResult =
    (this as SubscriptionManager).restorePurchases(showDialogOnNoPurchase = false)
