/*
 * Exposes every PlanType constant, in declaration order, as one shared entries list.
 */
package app.purchase.plan;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public abstract class PurchasePlans {
    public static final EnumEntries entries;

    static {
        entries = EnumEntriesKt.enumEntries(PlanType.values());
    }
}
