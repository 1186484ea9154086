/*
 * Index 2 maps to label 1 and index 3 to label 2, in a table sized by LoadEvent.values().length;
 * every other index stays 0 and matches no label.
 */
package playlist.ui;

import app.entry.LoadEvent;

// LoadEvent の序数から switch ラベルへの対応表
public abstract class StatusStateSwitchMap {
    public static final int[] $SwitchMap$app$entry$LoadEvent;

    static {
        int[] map = new int[LoadEvent.values().length];
        try {
            LoadEvent event = LoadEvent.NONE;
            map[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            LoadEvent event = LoadEvent.NONE;
            map[3] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$entry$LoadEvent = map;
    }

}
