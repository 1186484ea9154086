/*
 * Lists four playback settings, each serialized to JSON under a name identical to its constant.
 */
package app.karaoke.model;

import com.squareup.moshi.Json;
public enum PlaybackSetting {
    @Json(name = "GUIDE")
    GUIDE,
    @Json(name = "SCORING_MODE")
    SCORING_MODE,
    @Json(name = "KEY")
    KEY,
    @Json(name = "TEMPO")
    TEMPO
}
