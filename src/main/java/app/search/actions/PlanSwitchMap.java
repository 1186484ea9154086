/*
 * Maps each CustomerType ordinal to a switch label: FREE to 1, LITE to 2, and every other plan to 0.
 * Catching NoSuchFieldError lets the table still load if a constant is absent at runtime.
 */
package app.search.actions;

import app.karaoke.model.CustomerType;

// Ordinal lookup table for switching over CustomerType values.
public abstract class PlanSwitchMap {
    public static final int[] $SwitchMap$app$karaoke$model$MemberPlan;

    static {
        int[] iArr = new int[CustomerType.values().length];
        try {
            iArr[CustomerType.FREE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[CustomerType.LITE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$karaoke$model$MemberPlan = iArr;
    }
}
