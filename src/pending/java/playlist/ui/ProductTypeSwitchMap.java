/*
 * FREE's ordinal maps to label 1 and LITE's to label 2; entries are placed by ordinal(), and every
 * other ProductType stays 0, matching no label.
 */
package playlist.ui;

import app.product.ProductType;

// ProductType の序数から switch ラベルへの対応表
public abstract class ProductTypeSwitchMap {
    public static final int[] $SwitchMap$app$product$ProductType;

    static {
        int[] map = new int[ProductType.values().length];
        try {
            map[ProductType.FREE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[ProductType.LITE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$product$ProductType = map;
    }
}
