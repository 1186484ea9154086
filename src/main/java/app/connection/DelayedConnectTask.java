/*
 * Deferred action on a BillingRepository, chosen by kind: 0 calls load with the repository's
 * pending value, and every other kind starts the billing client's connection with the repository
 * itself as the argument.
 */
package app.connection;

import kotlin.jvm.internal.Intrinsics;
public final class DelayedConnectTask implements Runnable {
    public final int kind;
    public final BillingRepository owner;

    public DelayedConnectTask(BillingRepository billingRepository, int i) {
        this.kind = i;
        this.owner = billingRepository;
    }

    @Override
    public final void run() {
        int i = this.kind;
        BillingRepository billingRepository = this.owner;
        // Only 0 is special; 1 and 7 alike start the connection.
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(billingRepository, "this$0");
                billingRepository.load(billingRepository.pending);
                return;
            default:
                Intrinsics.checkNotNullParameter(billingRepository, "this$0");
                billingRepository.billingClient.startConnection(billingRepository);
                return;
        }
    }
}
