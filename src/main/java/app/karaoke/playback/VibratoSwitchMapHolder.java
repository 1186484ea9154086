/*
 * Builds a table once, at class load, that maps each VibratoType ordinal to a case number from 1
 * to 10, so switches over vibrato types can use fixed case values. The nine depth and speed
 * combinations take 1 to 9, and NOT_DETECTED takes 10.
 */
package app.karaoke.playback;

import jp.co.obvovan.rex.karaoke.VibratoType;

public abstract class VibratoSwitchMapHolder {
    // Switch indices for each vibrato type, keyed by ordinal.
    public static final int[] $SwitchMap$jp$co$brother$rex$karaoke$VibratoType;

    static {
        // The length follows the enum at run time, and an ordinal with no entry keeps 0, which
        // matches no case. If a constant is absent at run time, its try swallows the
        // NoSuchFieldError so the remaining entries are still filled.
        int[] is = new int[VibratoType.values().length];
        try {
            is[VibratoType.DEEP_FAST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[VibratoType.DEEP_SLOW.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[VibratoType.DEEP_STANDARD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[VibratoType.SHALLOW_FAST.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[VibratoType.SHALLOW_SLOW.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[VibratoType.SHALLOW_STANDARD.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[VibratoType.STANDARD_FAST.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is[VibratoType.STANDARD_SLOW.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            is[VibratoType.STANDARD_STANDARD.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            is[VibratoType.NOT_DETECTED.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$jp$co$brother$rex$karaoke$VibratoType = is;
    }
}
