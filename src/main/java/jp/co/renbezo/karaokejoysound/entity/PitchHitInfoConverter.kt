/*
 * Signed-Int copy of a pitch judgement, built by PitchHitInfo.transform and serializable through
 * Moshi or Java serialization.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class PitchHitInfoConverter(
    val time: Int,
    val type: PitchHitType,
    val phrase: String,
    val startTime: Int,
    val endTime: Int
) : Serializable
