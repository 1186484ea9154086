/*
 * Five judgement grades that Moshi reads and writes by the lowercase names in @Json, using its
 * built-in enum adapter.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class PitchHitType {
    @Json(name = "perfect")
    PERFECT,

    @Json(name = "great")
    GREAT,

    @Json(name = "good")
    GOOD,

    @Json(name = "miss")
    MISS,

    @Json(name = "none")
    NONE
}
