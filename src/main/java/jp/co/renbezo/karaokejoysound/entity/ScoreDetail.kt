/*
 * Holds one scored singing result decoded from JSON by Moshi. Each snake_case key maps to a
 * camelCase property through @Json. The class is Serializable, so a whole result can travel as one
 * object through Java serialization.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import app.model.VibratoType

/**
 * Moshi codegen builds the adapter at compile time. Only comment1 and comment2 may be null or
 * absent; any other key that is missing or null makes decoding throw JsonDataException. Java
 * serialization of this object also requires VibratoType and PitchHitInfo to be Serializable.
 */
@JsonClass(generateAdapter = true)
data class ScoreDetail(
    val comment1: String?,
    val comment2: String?,
    val ratio: Float,
    val difficulty: Int,
    @Json(name = "org_pitch_score")val orgPitchScore: Int,
    @Json(name = "org_stability_score")val orgStabilityScore: Int,
    @Json(name = "org_intonation_score")val orgIntonationScore: Int,
    @Json(name = "org_longtone_score")val orgLongtoneScore: Int,
    @Json(name = "org_vibrato_score")val orgVibratoScore: Int,
    @Json(name = "karaoke_score")val karaokeScore: Float,
    @Json(name = "ana_pitch_score")val anaPitchScore: Float,
    @Json(name = "ana_stability_score")val anaStabilityScore: Float,
    @Json(name = "ana_intonation_score")val anaIntonationScore: Float,
    @Json(name = "ana_longtone_score")val anaLongtoneScore: Float,
    @Json(name = "ana_tech_count")val anaTechCount: Float,
    @Json(name = "kob_count")val kobCount: Int,
    @Json(name = "shaku_count")val shakuCount: Int,
    val rhythm: Int,
    @Json(name = "vibrato_count")val vibratoCount: Int,
    @Json(name = "vibrato_type")val vibratoType: VibratoType,
    @Json(name = "vibrato_depth")val vibratoDepth: Float,
    @Json(name = "vibrato_speed")val vibratoSpeed: Float,
    @Json(name = "section_score")val sectionScore: List<Float>,
    @Json(name = "not_rating")val notRating: Boolean,
    @Json(name = "voice_range_min")val voiceRangeMin: Int,
    @Json(name = "voice_range_max")val voiceRangeMax: Int,
    @Json(name = "pitch_hit_infos")val pitchHitInfos: List<PitchHitInfo>
) : Serializable
