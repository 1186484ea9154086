package jp.co.renbezo.karaokejoysound.entity

import java.io.Serializable

/**
 * Data class representing a karaoke event.
 */
data class KaraokeEvent(
    var technic: String,
    var control: String,
    var judgementInfo: String,
    var level: String,
    var guideOff: String,
    var pitchHitInfo: String,
    var pitchInfo: String,
    var detectedEvent: String
) : Serializable
