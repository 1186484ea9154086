/*
 * Event kinds, each bound by @Json to its lowercase JSON name, so parsing matches exactly.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.Json

enum class EventType {
    @Json(name = "key") KEY,
    @Json(name = "tempo") TEMPO,
    @Json(name = "kobushi") KOBUSHI,
    @Json(name = "shakuri") SHAKURI,
    @Json(name = "vibrato") VIBRATO
}
