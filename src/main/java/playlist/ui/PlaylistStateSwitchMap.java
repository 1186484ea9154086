/*
 * Index 1 maps to label 1, 3 to 2 and 2 to 3, in a table sized by LoadEvent.values().length; index
 * 0 and any others stay 0 and match no label.
 */
package playlist.ui;

import app.entry.LoadEvent;

// LoadEvent の序数から switch ラベルへの対応表
public abstract class PlaylistStateSwitchMap {

    public static final int[] $SwitchMap$app$entry$LoadEvent;

    static {
        int[] map = new int[LoadEvent.values().length];
        try {
            LoadEvent event = LoadEvent.NONE;
            map[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            LoadEvent event = LoadEvent.NONE;
            map[3] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            LoadEvent event = LoadEvent.NONE;
            map[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$entry$LoadEvent = map;
    }

}
