package jp.co.obvovan.rex.player

/**
 * Per-frame parameters passed to components.
 */
public data class Properties(
    val internalAddress: String,
    val externalAddress: String,
    val opacity: Double,
    val playableRangeMin: Double,
    val playableRangeMax: Double,
    val playTime: PlayTime,
    val playState: PlayState,
    val isDiscontinuous: Boolean,
)
