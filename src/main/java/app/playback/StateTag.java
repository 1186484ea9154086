/*
 * What the karaoke engine's callback (KaraokeEventListener) receives: the replayed events, an
 * engine error and a pitch hit with its count.
 */
package app.playback;

import jp.co.renbezo.karaokejoysound.entity.EventInfo;
import jp.co.renbezo.karaokejoysound.entity.PitchHitInfo;

public interface StateTag {
    void onEvent(EventInfo eventInfo);

    void onError(Throwable ex);

    void onPitchHit(PitchHitInfo pitchHitInfo, int hitCount);
}
