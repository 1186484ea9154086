/*
 * Exposes every PlanType constant, in declaration order, as one shared entries list.
 */
package app.purchase.plan;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntriesList;

public abstract class PurchasePlans {
    public static final EnumEntriesList entries;

    static {
        entries = EnumEntriesKt.enumEntries(PlanType.values());
    }
}
