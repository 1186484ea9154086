/*
 * Builds a table from PlanType ordinal to case number: FREE is 1, STANDARD_MONTHLY is 2 and
 * STANDARD_YEARLY is 3.
 */
package app.karaoke.model;

import app.model.PlanType;

// Maps PlanType ordinals to switch case labels.
public abstract class PlanSwitchMap {
    public static final int[] $SwitchMap$model$PlanType;

    static {
        // Any other PlanType maps to 0, and a constant missing at runtime is skipped by its try.
        int[] ordinals = new int[PlanType.values().length];
        try {
            ordinals[PlanType.FREE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[PlanType.STANDARD_MONTHLY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[PlanType.STANDARD_YEARLY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$model$PlanType = ordinals;
    }
}
