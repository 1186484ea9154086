/*
 * Builds two lookup tables indexed by enum ordinal that turn GraderDetectType and PitchHitType
 * constants into fixed case numbers starting at 1, so code can switch on them through a plain int
 * array.
 */
package app.playback;

import jp.co.obvovan.rex.karaoke.GraderDetectType;
import jp.co.renbezo.karaokejoysound.entity.PitchHitType;

/**
 * Switch maps for {@link GraderDetectType} and {@link PitchHitType} ordinals.
 */
public abstract class GraderSwitchMaps {
    public static final int[] $SwitchMap$jp$co$brother$rex$karaoke$GraderDetectType;
    public static final int[] $SwitchMap$jp$co$xing$karaokejoysound$entity$PitchHitType;

    static {
        // The table is sized from values().length, so every constant has a slot, and any constant
        // not listed below keeps 0.
        int[] detectTypeMap = new int[GraderDetectType.values().length];
        try {
            // Each entry sits in its own try, so a constant missing at run time, reported as
            // NoSuchFieldError, leaves only its slot at 0 while the other entries are still
            // filled.
            detectTypeMap[GraderDetectType.KOBUSHI.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            detectTypeMap[GraderDetectType.SHAKURI.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            detectTypeMap[GraderDetectType.VIBRATO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$jp$co$brother$rex$karaoke$GraderDetectType = detectTypeMap;
        // PitchHitType follows the same scheme: PERFECT reads 1, GREAT 2, GOOD 3 and MISS 4, and
        // any other constant reads 0.
        int[] hitTypeMap = new int[PitchHitType.values().length];
        try {
            hitTypeMap[PitchHitType.PERFECT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            hitTypeMap[PitchHitType.GREAT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            hitTypeMap[PitchHitType.GOOD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            hitTypeMap[PitchHitType.MISS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$jp$co$xing$karaokejoysound$entity$PitchHitType = hitTypeMap;
    }
}
