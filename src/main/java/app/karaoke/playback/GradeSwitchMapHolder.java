/*
 * Builds a table once, at class load, that maps each ScoreGrade ordinal to a fixed case number
 * from 1 to 4 for switches over grades.
 */
package app.karaoke.playback;

import app.model.ScoreGrade;

public abstract class GradeSwitchMapHolder {
    // Switch indices for each grade, keyed by ordinal.
    public static final int[] $SwitchMap$model$KaraokeGrade;

    static {
        // The table is sized by the enum's constant count at run time, and an ordinal with no
        // entry keeps 0. Each try skips a constant that is missing at run time instead of failing
        // class loading.
        int[] is = new int[ScoreGrade.values().length];
        try {
            is[ScoreGrade.BRONZE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[ScoreGrade.SILVER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[ScoreGrade.GOLD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[ScoreGrade.RAINBOW.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$model$KaraokeGrade = is;
    }
}
