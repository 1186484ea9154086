/*
 * Builds one SubscriptionService for the BILLING host with the common header client, once, at
 * class initialization.
 */
package api;

public abstract class BillingServiceHolder extends ApiFactory {
    public static final SubscriptionService billingService;

    static {
        Object instance = ApiFactory.createRetrofit(ServerHost.BILLING, ClientType.COMMON).create(SubscriptionService.class);
        billingService = (SubscriptionService) instance;
    }
}
