/*
 * Maps each Plan ordinal to a case number used by switch statements: FREE gives 1, LITE gives 2,
 * and every other plan stays 0.
 */
package ui.search;

import app.model.PlanType;

public abstract class PlanSwitchMap {
    public static final int[] $SwitchMap$model$Plan;

    static {
        int[] iArr = new int[PlanType.values().length];
        // If a constant is missing at runtime, NoSuchFieldError is caught, so the table is still
        // built and that entry stays 0.
        try {
            iArr[PlanType.FREE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[PlanType.LITE.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$model$Plan = iArr;
    }
}
