/*
 * Maps each MemberPlan ordinal to a switch label: FREE to 1, LITE to 2, and every other plan to 0.
 * Catching NoSuchFieldError lets the table still load if a constant is absent at runtime.
 */
package app.search.actions;

import app.karaoke.model.MemberPlan;

// Ordinal lookup table for switching over MemberPlan values.
public abstract class PlanSwitchMap {
    public static final int[] $SwitchMap$app$karaoke$model$MemberPlan;

    static {
        int[] iArr = new int[MemberPlan.values().length];
        try {
            iArr[MemberPlan.FREE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[MemberPlan.LITE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$karaoke$model$MemberPlan = iArr;
    }
}
