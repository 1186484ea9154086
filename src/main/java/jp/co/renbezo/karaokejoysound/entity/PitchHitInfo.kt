/*
 * Holds one pitch judgement with unsigned times. transform copies it into the signed-Int
 * PitchHitInfoConverter, where UInt.toInt wraps values above Int.MAX_VALUE, so 4294967295u becomes
 * -1.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class PitchHitInfo(
    var time: UInt,
    var type: PitchHitType,
    var phrase: String,
    var startTime: UInt,
    var endTime: UInt
) : Serializable {
    fun transform(): PitchHitInfoConverter {
        return PitchHitInfoConverter(
            time.toInt(),
            type,
            phrase,
            startTime.toInt(),
            endTime.toInt(),
        )
    }
}
