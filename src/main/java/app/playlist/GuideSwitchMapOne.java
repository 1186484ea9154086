/*
 * Builds a table from SongSetGuide ordinal to switch case number. VOCAL maps to 1 and every other
 * guide stays 0, which selects the switch's default branch.
 */
package app.playlist;

import jp.co.renbezo.karaokejoysound.ui.data.SongSetGuide;

public abstract class GuideSwitchMapOne {
    // Maps SongSetGuide ordinals to switch case indexes.
    public static final int[] $SwitchMap$jp$co$xing$karaokejoysound$ui$data$SongSetGuide;

    static {
        int[] mapping = new int[SongSetGuide.values().length];
        try {
            mapping[SongSetGuide.VOCAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$jp$co$xing$karaokejoysound$ui$data$SongSetGuide = mapping;
    }
}
