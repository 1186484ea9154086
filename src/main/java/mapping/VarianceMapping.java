/*
 * Builds a table at class load, indexed by c0_2 ordinal, that gives switch case numbers 1, 2 and
 * 3. Each write sits in its own try block, so a NoSuchFieldError skips only that entry.
 */
package mapping;

import reflection.c0_2;

/** 共変性マッピング. */
public abstract class VarianceMapping {
    /**
     * Sized to c0_2.values().length; any slot that is never written stays 0.
     */
    public static final int[] VARIANCE_SWITCH_MAP;

    static {
        // ordinal -> switch case number
        int[] map = new int[c0_2.values().length];
        try {
            c0_2 variance = c0_2.INVARIANT;
            map[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            c0_2 variance = c0_2.INVARIANT;
            map[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            c0_2 variance = c0_2.INVARIANT;
            map[2] = 3;
        } catch (NoSuchFieldError e) {}
        VARIANCE_SWITCH_MAP = map;
    }
}
