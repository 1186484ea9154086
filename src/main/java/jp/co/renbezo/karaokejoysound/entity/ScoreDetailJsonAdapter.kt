/*
 * Converts between ScoreDetail and a JSON object with snake_case keys. The constructor gets one
 * child adapter per value type from the given Moshi, and fromJson and toJson reuse each one for
 * every field of that type. fromJson walks the object key by key, maps each key through the
 * options table to the index that the when branches expect, and keeps every value in a local until
 * the object ends. Only then is ScoreDetail built, and it fails on the first required field that
 * was never set. toJson writes all 27 keys in the same fixed order, so its output uses exactly the
 * keys fromJson recognises.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.Types
import com.squareup.moshi.JsonReader.Options
import app.model.VibratoType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
/**
 * Takes the Moshi it draws its child adapters from. It keeps no per-call state, because every
 * parse holds its values in locals of fromJson.
 */
class ScoreDetailJsonAdapter(moshi: Moshi) : JsonAdapter<ScoreDetail>() {

    /**
     * Key table for selectName. Each name's position is the number of its branch in fromJson, so
     * comment1 is 0 and pitch_hit_infos is 26. If a name is added, removed or moved, the when
     * branches must be renumbered to match, or values land in the wrong fields.
     */
    private val options = Options.of(
        "comment1", "comment2", "ratio",

        "difficulty", "org_pitch_score", "org_stability_score",
        "org_intonation_score", "org_longtone_score", "org_vibrato_score",
        "karaoke_score", "ana_pitch_score", "ana_stability_score", "ana_intonation_score",
        "ana_longtone_score", "ana_tech_count", "kob_count",
        "shaku_count", "rhythm", "vibrato_count", "vibrato_type", "vibrato_depth",
        "vibrato_speed", "section_score", "not_rating", "voice_range_min", "voice_range_max",
        "pitch_hit_infos"
    )
    /**
     * Used for comment1 and comment2, which take whatever this adapter returns, null included,
     * with no check.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "comment1")
    /**
     * Works on the primitive float type, and javaPrimitiveType is non-null for Float, so the !!
     * cannot throw here. Shared by ratio, karaoke_score, the ana_ fields and the vibrato depth and
     * speed.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType!!, emptySet(), "ratio")
    /**
     * Shared by every Int field: difficulty, the org_ scores, kob_count, shaku_count, rhythm,
     * vibrato_count and both voice range bounds.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "difficulty")
    /**
     * How a JSON value becomes a VibratoType depends on whatever adapter Moshi supplies for that
     * type.
     */
    private val vibratoTypeAdapter: JsonAdapter<VibratoType> = moshi.adapter(VibratoType::class.java, emptySet(), "vibratoType")

    /**
     * Adapter for List<Float>, with the type built by BitmapScaler.newParameterizedType. The
     * element type is the boxed Float, because list elements are objects.
     */
    private val sectionScoreAdapter: JsonAdapter<List<Float>> = moshi.adapter(Types.newParameterizedType(
            List::class.java,
            Float::class.javaObjectType), emptySet(), "sectionScore")

    /**
     * Reads not_rating on the primitive boolean type.
     */
    private val notRatingAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "notRating")

    /**
     * Delegates each element of pitch_hit_infos to the adapter Moshi has for PitchHitInfo.
     */
    private val pitchHitInfosAdapter: JsonAdapter<List<PitchHitInfo>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            PitchHitInfo::class.java),
            emptySet(), "pitchHitInfos")

    /**
     * Every local starts as null, so after the loop null means the key never appeared, or, for
     * comment1 and comment2 only, that it appeared as JSON null. A repeated key overwrites the
     * earlier value: {"ratio":0.5,"ratio":0.7} ends with ratio 0.7.
     */
    override fun fromJson(reader: JsonReader): ScoreDetail {
        var comment1: String? = null
        var comment2: String? = null
        var ratio: Float? = null
        var difficulty: Int? = null
        var orgPitchScore: Int? = null
        var orgStabilityScore: Int? = null
        var orgIntonationScore: Int? = null
        var orgLongtoneScore: Int? = null
        var orgVibratoScore: Int? = null
        var karaokeScore: Float? = null
        var anaPitchScore: Float? = null
        var anaStabilityScore: Float? = null
        var anaIntonationScore: Float? = null
        var anaLongtoneScore: Float? = null
        var anaTechCount: Float? = null
        var kobCount: Int? = null
        var shakuCount: Int? = null
        var rhythm: Int? = null
        var vibratoCount: Int? = null
        var vibratoType: VibratoType? = null
        var vibratoDepth: Float? = null
        var vibratoSpeed: Float? = null
        var sectionScore: List<Float>? = null
        var notRating: Boolean? = null
        var voiceRangeMin: Int? = null
        var voiceRangeMax: Int? = null
        var pitchHitInfos: List<PitchHitInfo>? = null


        // beginObject requires the next token to open an object. The loop then runs once per key
        // until hasNext reports the closing brace.
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the key's position in options, or -1 for a name not in the table. For
            // example, "org_pitch_score" gives 4.
            when (reader.selectName(options)) {
                // Nullable field: a JSON null is stored as null with no error.
                0 -> comment1 = stringAdapter.fromJson(reader)
                1 -> comment2 = stringAdapter.fromJson(reader)
                2 -> {
                    // Required field: an explicit JSON null is rejected at once with the error
                    // from Util.unexpectedNull, which names both the Kotlin property and the JSON
                    // key. Absence is checked only at the end.
                    ratio = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ratio", "ratio", reader)
                }
                3 -> {
                    difficulty = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("difficulty", "difficulty", reader)
                }
                4 -> {
                    orgPitchScore = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orgPitchScore",
                            "org_pitch_score", reader)
                }
                5 -> {
                    orgStabilityScore = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "orgStabilityScore", "org_stability_score", reader)
                }
                6 -> {
                    orgIntonationScore = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "orgIntonationScore", "org_intonation_score", reader)
                }
                7 -> {
                    orgLongtoneScore = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "orgLongtoneScore", "org_longtone_score", reader)
                }
                8 -> {
                    orgVibratoScore = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orgVibratoScore",
                            "org_vibrato_score", reader)
                }
                9 -> {
                    karaokeScore = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("karaokeScore",
                            "karaoke_score", reader)
                }
                10 -> {
                    anaPitchScore = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("anaPitchScore",
                            "ana_pitch_score", reader)
                }
                11 -> {
                    anaStabilityScore = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "anaStabilityScore", "ana_stability_score", reader)
                }
                12 -> {
                    anaIntonationScore = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "anaIntonationScore", "ana_intonation_score", reader)
                }
                13 -> {
                    anaLongtoneScore = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "anaLongtoneScore", "ana_longtone_score", reader)
                }
                14 -> {
                    anaTechCount = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("anaTechCount",
                            "ana_tech_count", reader)
                }
                15 -> {
                    kobCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("kobCount",
                            "kob_count", reader)
                }
                16 -> {
                    shakuCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shakuCount",
                            "shaku_count", reader)
                }
                17 -> {
                    rhythm = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("rhythm", "rhythm", reader)
                }
                18 -> {
                    vibratoCount = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("vibratoCount", "vibrato_count", reader)
                }
                19 -> {
                    // Same rule as the other required fields: a null VibratoType is rejected here,
                    // not stored.
                    vibratoType = vibratoTypeAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("vibratoType", "vibrato_type", reader)
                }
                20 -> {
                    vibratoDepth = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vibratoDepth",
                            "vibrato_depth", reader)
                }
                21 -> {
                    vibratoSpeed = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vibratoSpeed",
                            "vibrato_speed", reader)
                }
                22 -> {
                    // An empty array [] gives an empty list and is accepted; only null fails here.
                    sectionScore = sectionScoreAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sectionScore",
                            "section_score", reader)
                }
                23 -> {
                    // false is a valid value and is not treated as missing; only JSON null or an
                    // absent key fails.
                    notRating = notRatingAdapter.fromJson(reader) ?: throw Util.unexpectedNull("notRating", "not_rating", reader)
                }
                24 -> {
                    voiceRangeMin = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("voiceRangeMin", "voice_range_min", reader)
                }
                25 -> {
                    voiceRangeMax = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("voiceRangeMax", "voice_range_max", reader)
                }
                26 -> {
                    pitchHitInfos = pitchHitInfosAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("pitchHitInfos", "pitch_hit_infos", reader)
                }
                -1 -> {
                    // Unknown name: skip it together with its value.
                    reader.skipName()
                    // skipValue drops the whole value, nested objects and arrays included, so the
                    // loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace. Required fields are checked only after this, so a missing
        // key is reported once the whole object has been read.
        reader.endObject()
        // Arguments are positional, so their order must follow ScoreDetail's constructor. Any
        // required value still null here was never present, and the error from
        // Util.missingProperty is thrown. Arguments are evaluated left to right, so if both ratio
        // and difficulty are absent, ratio is the one reported.
        return ScoreDetail(
                comment1, comment2, ratio
                        ?: throw Util.missingProperty("ratio", "ratio", reader),

                difficulty ?: throw Util.missingProperty(
                        "difficulty",
                        "difficulty",
                        reader
                ),
                orgPitchScore ?: throw Util.missingProperty(
                        "orgPitchScore",
                        "org_pitch_score", reader
                ),
                orgStabilityScore ?: throw Util.missingProperty(
                        "orgStabilityScore",
                        "org_stability_score", reader
                ),
                orgIntonationScore ?: throw Util.missingProperty(
                        "orgIntonationScore",
                        "org_intonation_score", reader
                ),
                orgLongtoneScore ?: throw Util.missingProperty(
                        "orgLongtoneScore",
                        "org_longtone_score", reader
                ),
                orgVibratoScore ?: throw Util.missingProperty(
                        "orgVibratoScore",
                        "org_vibrato_score", reader
                ),
                karaokeScore ?: throw Util.missingProperty(
                        "karaokeScore",
                        "karaoke_score", reader
                ),
                anaPitchScore ?: throw Util.missingProperty(
                        "anaPitchScore",
                        "ana_pitch_score", reader
                ),
                anaStabilityScore ?: throw Util.missingProperty(
                        "anaStabilityScore", "ana_stability_score", reader
                ),
                anaIntonationScore ?: throw Util.missingProperty(
                        "anaIntonationScore", "ana_intonation_score", reader
                ),
                anaLongtoneScore ?: throw Util.missingProperty(
                        "anaLongtoneScore", "ana_longtone_score", reader
                ),
                anaTechCount ?: throw Util.missingProperty(
                        "anaTechCount",
                        "ana_tech_count", reader
                ),
                kobCount ?: throw Util.missingProperty(
                        "kobCount",
                        "kob_count", reader
                ),
                shakuCount ?: throw Util.missingProperty(
                        "shakuCount",
                        "shaku_count", reader
                ),
                rhythm ?: throw Util.missingProperty("rhythm",
                        "rhythm", reader),
                vibratoCount ?: throw Util.missingProperty(
                        "vibratoCount",
                        "vibrato_count", reader
                ),
                vibratoType ?: throw Util.missingProperty(
                        "vibratoType",
                        "vibrato_type", reader
                ),
                vibratoDepth ?: throw Util.missingProperty(
                        "vibratoDepth",
                        "vibrato_depth", reader
                ),
                vibratoSpeed ?: throw Util.missingProperty(
                        "vibratoSpeed",
                        "vibrato_speed", reader
                ),
                sectionScore ?: throw Util.missingProperty(
                        "sectionScore", "section_score", reader
                ),
                notRating ?: throw Util.missingProperty("notRating", "not_rating", reader),
                voiceRangeMin ?: throw Util.missingProperty(
                        "voiceRangeMin", "voice_range_min", reader
                ),
                voiceRangeMax ?: throw Util.missingProperty(
                        "voiceRangeMax", "voice_range_max", reader
                ),
                pitchHitInfos ?: throw Util.missingProperty(
                        "pitchHitInfos", "pitch_hit_infos", reader))
    }


    /**
     * Writes all 27 keys on every call, in options order. A null ScoreDetail is refused with
     * NullPointerException, and the message points to nullSafe(), which handles null before this
     * method is reached.
     */
    override fun toJson(writer: JsonWriter, value_: ScoreDetail?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("comment1")
        // comment1 and comment2 reach the string adapter unchanged, null included, and that
        // adapter and the writer decide how a null is emitted.
        stringAdapter.toJson(writer, value_.comment1)
        writer.name("comment2")
        stringAdapter.toJson(writer, value_.comment2)
        writer.name("ratio")
        floatAdapter.toJson(writer, value_.ratio)
        writer.name("difficulty")
        intAdapter.toJson(writer, value_.difficulty)
        writer.name("org_pitch_score")
        intAdapter.toJson(writer, value_.orgPitchScore)
        writer.name("org_stability_score")
        intAdapter.toJson(writer, value_.orgStabilityScore)
        writer.name("org_intonation_score")
        intAdapter.toJson(writer, value_.orgIntonationScore)
        writer.name("org_longtone_score")
        intAdapter.toJson(writer, value_.orgLongtoneScore)
        writer.name("org_vibrato_score")
        intAdapter.toJson(writer, value_.orgVibratoScore)
        writer.name("karaoke_score")
        floatAdapter.toJson(writer, value_.karaokeScore)
        writer.name("ana_pitch_score")
        floatAdapter.toJson(writer, value_.anaPitchScore)
        writer.name("ana_stability_score")
        floatAdapter.toJson(writer, value_.anaStabilityScore)
        writer.name("ana_intonation_score")
        floatAdapter.toJson(writer, value_.anaIntonationScore)
        writer.name("ana_longtone_score")
        floatAdapter.toJson(writer, value_.anaLongtoneScore)
        writer.name("ana_tech_count")
        floatAdapter.toJson(writer, value_.anaTechCount)
        writer.name("kob_count")
        intAdapter.toJson(writer, value_.kobCount)
        writer.name("shaku_count")
        intAdapter.toJson(writer, value_.shakuCount)
        writer.name("rhythm")
        intAdapter.toJson(writer, value_.rhythm)
        writer.name("vibrato_count")
        intAdapter.toJson(writer, value_.vibratoCount)
        writer.name("vibrato_type")
        vibratoTypeAdapter.toJson(writer, value_.vibratoType)
        writer.name("vibrato_depth")
        floatAdapter.toJson(writer, value_.vibratoDepth)
        writer.name("vibrato_speed")
        floatAdapter.toJson(writer, value_.vibratoSpeed)
        writer.name("section_score")
        sectionScoreAdapter.toJson(writer, value_.sectionScore)
        writer.name("not_rating")
        notRatingAdapter.toJson(writer, value_.notRating)
        writer.name("voice_range_min")
        intAdapter.toJson(writer, value_.voiceRangeMin)
        writer.name("voice_range_max")
        intAdapter.toJson(writer, value_.voiceRangeMax)
        writer.name("pitch_hit_infos")
        // Each PitchHitInfo element is written by the PitchHitInfo adapter, in list order.
        pitchHitInfosAdapter.toJson(writer, value_.pitchHitInfos)
        // Must stay paired with the beginObject above so the object is closed.
        writer.endObject()
    }


    /**
     * Fixed label naming this adapter; it does not describe any parsed value.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(ScoreDetail)".toString()
    }
}
