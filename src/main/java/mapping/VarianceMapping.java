/*
 * Builds a table at class load, indexed by KVariance ordinal, that gives switch case numbers 1, 2 and
 * 3. Each write sits in its own try block, so a NoSuchFieldError skips only that entry.
 */
package mapping;

import kotlin.reflect.KVariance;
/** 共変性マッピング. */
public abstract class VarianceMapping {
    /**
     * Sized to KVariance.values().length; any slot that is never written stays 0.
     */
    public static final int[] VARIANCE_SWITCH_MAP;

    static {
        // ordinal -> switch case number
        int[] map = new int[KVariance.values().length];
        try {
            KVariance variance = KVariance.INVARIANT;
            map[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            KVariance variance = KVariance.INVARIANT;
            map[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            KVariance variance = KVariance.INVARIANT;
            map[2] = 3;
        } catch (NoSuchFieldError e) {}
        VARIANCE_SWITCH_MAP = map;
    }
}
