/*
 * Fills a table at class load that turns a LookupKind ordinal into a small case number for switch
 * statements.
 */
package app.support;

import java.util.LinkedHashMap;

import app.kinds.LookupKind;

public abstract class EnumSwitchMapHolder {
    // Maps LookupKind ordinals to switch case labels.
    public static final int[] $SwitchMap$app$kinds$LookupKind;

    static {
        // The array has one slot per constant, and any slot not set below stays 0, which matches
        // no case label.
        int[] map = new int[LookupKind.values().length];
        try {
            LinkedHashMap lookup = LookupKind.byValue;
            // Ordinal 2 maps to 1, 4 to 2 and 5 to 3. Each assignment has its own try, so a
            // NoSuchFieldError in one leaves that slot at 0 without stopping the rest.
            map[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            LinkedHashMap lookup = LookupKind.byValue;
            map[4] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            LinkedHashMap lookup = LookupKind.byValue;
            map[5] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$kinds$LookupKind = map;
    }
}
