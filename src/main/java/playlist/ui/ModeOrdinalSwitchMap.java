/*
 * Indexes 0, 1 and 2 map to labels 1, 2 and 3, in a table sized by RepeatMode.values().length;
 * each entry has its own try, so a NoSuchFieldError skips just that entry.
 */
package playlist.ui;

import app.model.RepeatMode;

// RepeatMode の序数から switch ラベルへの対応表
public abstract class ModeOrdinalSwitchMap {

    public static final int[] $SwitchMap$app$setting$SettingMode;

    static {
        int[] numArr = new int[RepeatMode.values().length];
        try {
            RepeatMode mode = RepeatMode.OFF;
            numArr[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            RepeatMode mode = RepeatMode.OFF;
            numArr[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            RepeatMode mode = RepeatMode.OFF;
            numArr[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$setting$SettingMode = numArr;
    }

}
