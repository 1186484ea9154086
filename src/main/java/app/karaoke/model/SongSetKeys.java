/*
 * Resolves an integer key to the first SongSetKey whose getKey equals it, scanning values() in
 * order. A null or unmatched key returns NORMAL.
 */
package app.karaoke.model;

import jp.co.renbezo.karaokejoysound.ui.data.SongSetKey;

public final class SongSetKeys {
    public static SongSetKey findSongSetKey(Integer key) {
        SongSetKey fallback = SongSetKey.NORMAL;
        if (key == null) {
            return fallback;
        }
        int intValue = key.intValue();
        for (SongSetKey candidate : SongSetKey.values()) {
            if (candidate.getKey() == intValue) {
                return candidate;
            }
        }
        return fallback;
    }
}
