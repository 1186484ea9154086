/*
 * One timed event read from JSON, where value is optional and defaults to null.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventInfo(
    @get:JvmName("getTime_pVg5ArA") var time: UInt,
    var type: EventType,
    var value: Int? = null
)
