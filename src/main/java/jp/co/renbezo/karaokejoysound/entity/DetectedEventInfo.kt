/*
 * Mutable record of one detected event, with a float time and an unsigned current time.
 */
package jp.co.renbezo.karaokejoysound.entity

data class DetectedEventInfo(
    var time: Float,
    var vocalNo: Int,
    var criteriaNo : Int,
    var type: String,
    var currTime: UInt
)
