/*
 * Builds a table from ScoreGrade ordinal to a small case number, from RAINBOW as 1 through BRONZE
 * as 4, for switching over medal ranks.
 */
package app.karaoke.model;

import app.model.ScoreGrade;

// Maps ScoreGrade ordinals to switch case labels.
public abstract class RankSwitchMap {
    public static final int[] $SwitchMap$rank$MedalRank;

    static {
        // Constants not set below map to 0. Each try skips a constant missing at runtime rather
        // than failing class initialization.
        int[] ordinals = new int[ScoreGrade.values().length];
        try {
            ordinals[ScoreGrade.RAINBOW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[ScoreGrade.GOLD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[ScoreGrade.SILVER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[ScoreGrade.BRONZE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$rank$MedalRank = ordinals;
    }
}
