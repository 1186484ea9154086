/*
 * The key recommended for a song: the song's key range compared with a voice range. This is the
 * computePitchOffset branch that R8 merged into AndroidHelpers, which calls it here.
 */
package app.heartbeat;

import app.model.MyKeyInfo;
import text.ToStringHelper;

public final class BestKey {

    private BestKey() {
    }

    /**
     * Returns null when either range is inverted. Otherwise the range centre is moved by whole
     * octaves toward the target centre, and the remaining distance becomes the offset, always
     * between -6 and 6. Example: range 48..60 gives centre 54, target 60..76 gives 68; the
     * distance 14 shifts one octave up to 66, so offset is 2, octaves 1 and the label "#2".
     */
    public static MyKeyInfo computePitchOffset(int rangeLow, int rangeHigh, int targetLow, int targetHigh) {
        if (rangeLow > rangeHigh || targetLow > targetHigh) {
            return null;
        }
        // Integer division truncates, so 48..61 still centres on 54.
        int center = (rangeLow + rangeHigh) / 2;
        int targetCenter = (targetLow + targetHigh) / 2;
        int shifted = center;
        int octaves = 0;
        // Moves the centre by whole octaves until it is within six semitones of the target centre
        while (Math.abs(shifted - targetCenter) > 6) {
            if (shifted > targetCenter) {
                --octaves;
            } else {
                ++octaves;
            }
            shifted = center + 12 * octaves;
        }
        int offset = targetCenter - shifted;
        // Positive offsets get a "#" prefix, negative ones another symbol before the absolute
        // value, and zero a fixed label.
        String label = offset > 0 ? ToStringHelper.format(new Object[]{offset}, 1, "#%d", "format(...)") : (offset < 0 ? ToStringHelper.format(new Object[]{Math.abs(offset)}, 1, "\u266d%d", "format(...)") : "\u00b10");
        return new MyKeyInfo(offset, octaves, label);
    }

}
