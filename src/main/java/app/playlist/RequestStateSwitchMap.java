/*
 * Builds a table from LoadEvent ordinal to switch case number using fixed ordinals. Ordinal 2 maps
 * to 1, ordinal 3 to 2 and ordinal 1 to 3, while ordinal 0 stays 0, the default branch.
 */
package app.playlist;

import app.entry.LoadEvent;

public abstract class RequestStateSwitchMap {
    // Maps LoadEvent ordinals to switch case indexes.
    public static final int[] $SwitchMap$app$entry$LoadEvent;

    static {
        int[] mapping = new int[LoadEvent.values().length];
        try {
            mapping[2] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[3] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[1] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$entry$LoadEvent = mapping;
    }
}
