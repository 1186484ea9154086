/*
 * Fills, once at class initialisation, int arrays sized to each enum's constant count. Each array
 * maps a constant's ordinal to a case number starting at 1, leaving 0 for constants that are not
 * mapped. Each entry sits in its own try, so a failure on one entry leaves the others filled.
 */
package app.search.actions;

import jp.co.renbezo.karaokejoysound.ui.data.SongSetGuide;

import app.model.ScoreGrade;
import app.model.SaveResult;
import app.model.RepeatMode;

// Ordinal-to-case lookup tables used by switches over these enums.
public abstract class GradeSwitchMaps {
    public static final int[] $SwitchMap$model$SaveResult;
    public static final int[] $SwitchMap$jp$co$xing$karaokejoysound$ui$data$SongSetGuide;

    static {
        int[] saveResultMap = new int[SaveResult.values().length];
        try {
            saveResultMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SaveResult saveResult = SaveResult.SUCCESS_WITH_SAVE;
            saveResultMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            SaveResult saveResult = SaveResult.SUCCESS_WITH_SAVE;
            saveResultMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            SaveResult saveResult = SaveResult.SUCCESS_WITH_SAVE;
            saveResultMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            SaveResult saveResult = SaveResult.SUCCESS_WITH_SAVE;
            saveResultMap[4] = 5;
        } catch (NoSuchFieldError e) {}
        int[] toggleMap = new int[RepeatMode.values().length];
        try {
            toggleMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            RepeatMode setting = RepeatMode.OFF;
            toggleMap[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            RepeatMode setting = RepeatMode.OFF;
            toggleMap[0] = 3;
        } catch (NoSuchFieldError e) {}
        // RAINBOW, GOLD, SILVER and BRONZE get cases 1 to 4. For example, medalMap[GOLD.ordinal()]
        // holds 2, and any other rank reads 0.
        int[] medalMap = new int[ScoreGrade.values().length];
        // Reading ScoreGrade.RAINBOW throws NoSuchFieldError if the enum does not declare it at run
        // time. The catch then skips only that entry.
        try {
            medalMap[ScoreGrade.RAINBOW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            medalMap[ScoreGrade.GOLD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            medalMap[ScoreGrade.SILVER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            medalMap[ScoreGrade.BRONZE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$model$SaveResult = saveResultMap;
        // NOTHING, MELODY and VOCAL get cases 1, 2 and 3, and any other SongSetGuide constant
        // reads 0.
        int[] guideMap = new int[SongSetGuide.values().length];
        try {
            guideMap[SongSetGuide.NOTHING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            guideMap[SongSetGuide.MELODY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            guideMap[SongSetGuide.VOCAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$jp$co$xing$karaokejoysound$ui$data$SongSetGuide = guideMap;
    }
}
