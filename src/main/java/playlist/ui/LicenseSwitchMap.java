/*
 * Builds a lookup table indexed by CustomerType ordinal: FREE maps to case label 1, LITE to 2 and
 * every other constant to 0. A NoSuchFieldError on either constant leaves its slot at 0.
 */
package playlist.ui;

import app.karaoke.model.CustomerType;

// Maps CustomerType constants to switch case labels
public abstract class LicenseSwitchMap {

    public static final int[] $SwitchMap$app$karaoke$model$LicenseType;

    static {
        int[] map = new int[CustomerType.values().length];

        try {
            map[CustomerType.FREE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            map[CustomerType.LITE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$karaoke$model$LicenseType = map;
    }
}
