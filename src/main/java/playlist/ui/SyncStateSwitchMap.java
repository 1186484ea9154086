/*
 * Indexes 1, 2 and 3 map to labels 1, 2 and 3, in a table sized by LoadEvent.values().length;
 * index 0 and any further index stay 0, so they match no label.
 */
package playlist.ui;

import app.entry.LoadEvent;

// LoadEvent の序数から switch ラベルへの対応表
public abstract class SyncStateSwitchMap {
    public static final int[] $SwitchMap$app$entry$LoadEvent;

    static {
        int[] map = new int[LoadEvent.values().length];
        try {
            LoadEvent event = LoadEvent.NONE;
            map[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            LoadEvent event = LoadEvent.NONE;
            map[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            LoadEvent event = LoadEvent.NONE;
            map[3] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$entry$LoadEvent = map;
    }

}
