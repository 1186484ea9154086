/*
 * FREE's ordinal maps to label 1 and LITE's to label 2; entries are placed by ordinal(), and every
 * other PlanType stays 0, matching no label.
 */
package playlist.ui;

import app.model.PlanType;

// PlanType の序数から switch ラベルへの対応表
public abstract class ProductTypeSwitchMap {
    public static final int[] $SwitchMap$app$product$ProductType;

    static {
        int[] map = new int[PlanType.values().length];
        try {
            map[PlanType.FREE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[PlanType.LITE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$product$ProductType = map;
    }
}
