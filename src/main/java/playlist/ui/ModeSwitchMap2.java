/*
 * Builds a lookup table with one slot per RepeatMode constant. Slots 0, 1 and 2 get case labels
 * 1, 2 and 3, and any other slot stays 0. Each assignment is wrapped so that a NoSuchFieldError
 * leaves that slot at 0 instead of failing class initialization.
 */
package playlist.ui;

import app.model.RepeatMode;

// Maps RepeatMode constants to switch case labels
public abstract class ModeSwitchMap2 {

    public static final int[] $SwitchMap$app$mode$ModeSetting;

    static {
        int[] map = new int[RepeatMode.values().length];

        try {
            RepeatMode mode = RepeatMode.OFF;
            map[0] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            RepeatMode mode = RepeatMode.OFF;
            map[1] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            RepeatMode mode = RepeatMode.OFF;
            map[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$mode$ModeSetting = map;
    }

}
