package app.remote

/**
 * Runs the "check" request of the subscription API.
 */
internal suspend fun SubscriptionManager.checkConnectionContinuation() =
    apiService.checkSubscription("check", 2)
