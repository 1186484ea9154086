/*
 * Index 2 gets label 1 and index 3 gets label 2, in a table sized by LoadEvent.values().length;
 * indexes 0 and 1 keep 0, which matches no label.
 */
package playlist.ui;

import app.entry.LoadEvent;

// LoadEvent の序数から switch ラベルへの対応表
public abstract class ResultStateSwitchMap {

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
