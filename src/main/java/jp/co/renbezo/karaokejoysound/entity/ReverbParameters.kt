/*
 * Six float settings for a reverb effect, all of them mutable.
 */
package jp.co.renbezo.karaokejoysound.entity

data class ReverbParameters constructor(
    var mode: Float,
    var roomSize: Float,
    var damp: Float,
    var width: Float,
    var wet: Float,
    var dry: Float
)
