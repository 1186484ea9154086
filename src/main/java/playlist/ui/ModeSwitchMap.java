/*
 * Index 1 maps to label 1, 2 to 2 and 0 to 3; any further index stays 0 and matches no label.
 */
package playlist.ui;

import app.model.RepeatMode;

// RepeatMode の序数から switch ラベルへの対応表
public abstract class ModeSwitchMap {
    public static final int[] $SwitchMap$app$setting$SettingMode;

    static {
        // The table is sized by values().length; each entry sits in its own try, so a
        // NoSuchFieldError skips only that entry.
        int[] map = new int[RepeatMode.values().length];
        try {
            RepeatMode mode = RepeatMode.OFF;
            map[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            RepeatMode mode = RepeatMode.OFF;
            map[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            RepeatMode mode = RepeatMode.OFF;
            map[0] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$setting$SettingMode = map;
    }
}
