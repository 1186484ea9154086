/*
 * At class load, builds an int table sized by the number of ViewType constants, sets its first
 * slot to 1 and publishes it as $SwitchMap$app$model$DisplayStyle.
 */
package app.playback;

import app.model.DisplayStyle;

/**
 * Switch map for enum ordinals.
 */
public abstract class LevelSwitchMaps {
    public static final int[] $SwitchMap$app$model$DisplayStyle;

    static {
        int[] styleMap = new int[DisplayStyle.values().length];
        try {
            styleMap[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            DisplayStyle simple = DisplayStyle.SIMPLE;
            styleMap[0] = 2;
        } catch (NoSuchFieldError e) {
        }
        int[] viewTypeMap = new int[ViewType.values().length];
        try {
            // Index 0 is written directly rather than through an ordinal, so a ViewType with no
            // constants would make this throw an index error that the NoSuchFieldError handler
            // does not catch.
            viewTypeMap[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$model$DisplayStyle = viewTypeMap;
    }
}
