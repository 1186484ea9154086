/*
 * Builds a table from VolumeChannel ordinal to switch case number: GUIDE 1, ECHO 2, MIC 3 and
 * ACCOMPANIMENT 4. Any other channel stays 0, the default branch.
 */
package app.playlist;

import app.karaoke.model.VolumeChannel;

public abstract class TrackTypeSwitchMap {
    // Maps VolumeChannel ordinals to switch case indexes.
    public static final int[] $SwitchMap$app$karaoke$model$VolumeChannel;

    static {
        int[] mapping = new int[VolumeChannel.values().length];
        try {
            // Each entry sits in its own try block, so a constant missing at run time skips only
            // that entry.
            mapping[VolumeChannel.GUIDE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[VolumeChannel.ECHO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[VolumeChannel.MIC.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[VolumeChannel.ACCOMPANIMENT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$karaoke$model$VolumeChannel = mapping;
    }
}
