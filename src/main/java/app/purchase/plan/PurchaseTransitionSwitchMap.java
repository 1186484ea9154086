/*
 * Maps each PurchaseTransition ordinal to a fixed case number from 1 to 6, so a switch can branch
 * on that number instead of on the constant.
 */
package app.purchase.plan;

import jp.co.renbezo.karaokejoysound.util.AnalyticsHelper;

public abstract class PurchaseTransitionSwitchMap {
    public static final int[] $SwitchMap$jp$co$xing$karaokejoysound$util$AnalyticsHelper$PurchaseTransition;

    static {
        // The array is sized by the number of constants present at run time, and any constant not
        // listed, such as TAB, keeps 0. A listed constant that is missing raises NoSuchFieldError,
        // which is caught so the remaining entries still load.
        int[] mapping = new int[AnalyticsHelper.PurchaseTransition.values().length];
        try {
            mapping[AnalyticsHelper.PurchaseTransition.REPLAY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AnalyticsHelper.PurchaseTransition.SCORE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AnalyticsHelper.PurchaseTransition.FIREBASE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AnalyticsHelper.PurchaseTransition.BANNER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AnalyticsHelper.PurchaseTransition.WEB.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AnalyticsHelper.PurchaseTransition.STORE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$jp$co$xing$karaokejoysound$util$AnalyticsHelper$PurchaseTransition = mapping;
    }
}
