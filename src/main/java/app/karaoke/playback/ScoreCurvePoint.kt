package app.karaoke.playback

/**
 * One point of the score curve: a raw score percentage (src) and the displayed score it maps to
 * (dst). Points are kept in ascending src order so they can be searched and interpolated.
 */
data class ScoreCurvePoint(val src: Float, val dst: Float)
