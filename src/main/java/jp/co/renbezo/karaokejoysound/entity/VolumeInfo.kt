/*
 * Four volume levels, all required and non-null, made Serializable so instances can go through
 * Java serialization.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class VolumeInfo(
    val guideVolume: Int,
    val echoVolume: Int,
    val micVolume: Int,
    val musicVolume: Int
) : Serializable
