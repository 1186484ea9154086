/*
 * Converts a ScoreDetailConverter to and from a JSON object with snake_case keys such as
 * org_pitch_score, using a few shared typed adapters obtained from the mapper when the adapter is
 * built. Reading walks the object one key at a time and matches each name by index against the
 * fixed options table. Each value goes into a nullable local, and the object is built only after
 * the closing brace, failing if a required key was absent. Writing emits the same 27 keys in the
 * same order as the table, so fromJson can read back what toJson writes. Only comment1 and
 * comment2 may be null or absent; every other field must be present and non-null.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

// OVERVIEW: ScoreDetailConverter의 JsonAdapter
class ScoreDetailConverterJsonAdapter(moshi: Moshi) : JsonAdapter<ScoreDetailConverter>() {

    // NOTE: 각 변수에 대한 옵션
    val options: Options = Options.of(
        "comment1",
        "comment2",
        "ratio",
        "difficulty",
        "org_pitch_score",
        "org_stability_score",
        "org_intonation_score",
        "org_longtone_score",
        "org_vibrato_score",
        "karaoke_score",
        "ana_pitch_score",
        "ana_stability_score",
        "ana_intonation_score",
        "ana_longtone_score",
        "ana_tech_count",
        "kob_count",
        "shaku_count",
        "rhythm",
        "vibrato_count",
        "vibrato_type",
        "vibrato_depth",
        "vibrato_speed",
        "section_score",
        "not_rating",
        "voice_range_min",
        "voice_range_max",
        "pitch_hit_infos"
    )

    /**
     * Text adapter used for both comment1 and comment2. Its result is stored without a null check,
     * so a JSON null leaves the field null.
     */
    val comment1Adapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "comment1")

    /**
     * One Float adapter serves every Float field: ratio, karaoke_score, the ana_ scores,
     * ana_tech_count, vibrato_depth and vibrato_speed. A null from it is turned into an
     * unexpectedNull error by fromJson.
     */
    val ratioAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType!!, emptySet(), "ratio")

    /**
     * Shared by all Int fields, not only difficulty: the org_ scores, kob_count, shaku_count,
     * rhythm, vibrato_count, vibrato_type and both voice range bounds.
     */
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "difficulty")

    /**
     * The element type is Float's boxed class, because list elements cannot be the primitive
     * float. This adapter handles section_score in both directions.
     */
    val sectionScoreAdapter: JsonAdapter<List<Float>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, Float::class.javaObjectType), emptySet(), "sectionScore")

    /**
     * Boolean adapter used only for not_rating.
     */
    val notRatingAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "notRating")

    /**
     * List adapter for pitch_hit_infos; each element is read and written by whatever adapter the
     * mapper resolves for PitchHitInfoConverter.
     */
    val pitchHitInfosAdapter: JsonAdapter<List<PitchHitInfoConverter>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, PitchHitInfoConverter::class.java), emptySet(), "pitchHitInfos")


    // OVERVIEW: ScoreDetailConverter 역직렬화
    // REFERENCE: JsonAdapter.fromJson
    override fun fromJson(reader: JsonReader): ScoreDetailConverter {
        // The object must be opened before hasNext and selectName can walk its members; endObject
        // below closes it.
        reader.beginObject()
        // Every local starts as null, meaning the key has not been seen yet. Required fields
        // reject JSON null as they are read, so a null left in a required local after the loop
        // always means the key was absent.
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
        var vibratoType: Int? = null
        var vibratoDepth: Float? = null
        var vibratoSpeed: Float? = null
        var sectionScore: List<Float>? = null
        var notRating: Boolean? = null
        var voiceRangeMin: Int? = null
        var voiceRangeMax: Int? = null
        var pitchHitInfos: List<PitchHitInfoConverter>? = null
        // Runs until the object's members are used up. Keys may come in any order, and a repeated
        // key overwrites the earlier value.
        while (reader.hasNext()) {
            // selectName returns the name's index in options, so these branch numbers must stay in
            // step with that list's order. If a key were inserted into options without shifting
            // the branches, the values for index 4 onward would land in the wrong variables.
            when (reader.selectName(options)) {
                -1 -> {
                    // For an unknown key (-1), both the name and its value must be skipped;
                    // otherwise the next selectName would land on the value instead of a name.
                    // Extra keys are therefore ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                // comment1 and comment2 take the adapter result as it is, so a JSON null raises no
                // error.
                0 -> comment1 = comment1Adapter.fromJson(reader)
                1 -> comment2 = comment1Adapter.fromJson(reader)
                // For a required field, an explicit JSON null fails right here with
                // unexpectedNull, naming the property and the JSON key. For example, {"ratio":
                // null} stops reading at that member.
                2 -> ratio = ratioAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("ratio", "ratio", reader)
                // difficulty and the other Int fields follow the same pattern with intAdapter. The
                // first argument is the property name and the second is the JSON key.
                3 -> difficulty = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("difficulty", "difficulty", reader)
                4 -> orgPitchScore = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("orgPitchScore", "org_pitch_score", reader)
                5 -> orgStabilityScore = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("orgStabilityScore", "org_stability_score", reader)
                6 -> orgIntonationScore = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("orgIntonationScore", "org_intonation_score", reader)
                7 -> orgLongtoneScore = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("orgLongtoneScore", "org_longtone_score", reader)
                8 -> orgVibratoScore = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("orgVibratoScore", "org_vibrato_score", reader)
                9 -> karaokeScore = ratioAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("karaokeScore", "karaoke_score", reader)
                10 -> anaPitchScore = ratioAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("anaPitchScore", "ana_pitch_score", reader)
                11 -> anaStabilityScore = ratioAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("anaStabilityScore", "ana_stability_score", reader)
                12 -> anaIntonationScore = ratioAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("anaIntonationScore", "ana_intonation_score", reader)
                13 -> anaLongtoneScore = ratioAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("anaLongtoneScore", "ana_longtone_score", reader)
                14 -> anaTechCount = ratioAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("anaTechCount", "ana_tech_count", reader)
                15 -> kobCount = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("kobCount", "kob_count", reader)
                16 -> shakuCount = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("shakuCount", "shaku_count", reader)
                17 -> rhythm = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("rhythm", "rhythm", reader)
                18 -> vibratoCount = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("vibratoCount", "vibrato_count", reader)
                19 -> vibratoType = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("vibratoType", "vibrato_type", reader)
                20 -> vibratoDepth = ratioAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("vibratoDepth", "vibrato_depth", reader)
                21 -> vibratoSpeed = ratioAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("vibratoSpeed", "vibrato_speed", reader)
                // section_score must be an array: a null throws here, while an empty array []
                // gives an empty list.
                22 -> sectionScore = sectionScoreAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("sectionScore", "section_score", reader)
                23 -> notRating = notRatingAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("notRating", "not_rating", reader)
                24 -> voiceRangeMin = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("voiceRangeMin", "voice_range_min", reader)
                25 -> voiceRangeMax = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("voiceRangeMax", "voice_range_max", reader)
                // Index 26 matches the 27th and last entry in options.
                26 -> pitchHitInfos = pitchHitInfosAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("pitchHitInfos", "pitch_hit_infos", reader)
            }
        }
        // Consumes the closing brace, so missing keys are reported only after every member has
        // been read. The constructor arguments below are checked left to right, so when several
        // keys are absent the error names the first one in constructor order. For example, an
        // empty object {} fails on ratio, because comment1 and comment2 may be null.
        reader.endObject()

        // NOTE: ScoreDetailConverter 생성자 호출 및 필수 값 널 체크
        return ScoreDetailConverter(
            comment1,
            comment2,
            ratio ?: throw Util.missingProperty("ratio", "ratio", reader),
            difficulty ?: throw Util.missingProperty("difficulty", "difficulty", reader),
            orgPitchScore ?: throw Util.missingProperty("orgPitchScore", "org_pitch_score", reader),
            orgStabilityScore ?: throw Util.missingProperty("orgStabilityScore", "org_stability_score", reader),
            orgIntonationScore ?: throw Util.missingProperty("orgIntonationScore", "org_intonation_score", reader),
            orgLongtoneScore ?: throw Util.missingProperty("orgLongtoneScore", "org_longtone_score", reader),
            orgVibratoScore ?: throw Util.missingProperty("orgVibratoScore", "org_vibrato_score", reader),
            karaokeScore ?: throw Util.missingProperty("karaokeScore", "karaoke_score", reader),
            anaPitchScore ?: throw Util.missingProperty("anaPitchScore", "ana_pitch_score", reader),
            anaStabilityScore ?: throw Util.missingProperty("anaStabilityScore", "ana_stability_score", reader),
            anaIntonationScore ?: throw Util.missingProperty("anaIntonationScore", "ana_intonation_score", reader),
            anaLongtoneScore ?: throw Util.missingProperty("anaLongtoneScore", "ana_longtone_score", reader),
            anaTechCount ?: throw Util.missingProperty("anaTechCount", "ana_tech_count", reader),
            kobCount ?: throw Util.missingProperty("kobCount", "kob_count", reader),
            shakuCount ?: throw Util.missingProperty("shakuCount", "shaku_count", reader),
            rhythm ?: throw Util.missingProperty("rhythm", "rhythm", reader),
            vibratoCount ?: throw Util.missingProperty("vibratoCount", "vibrato_count", reader),
            vibratoType ?: throw Util.missingProperty("vibratoType", "vibrato_type", reader),
            vibratoDepth ?: throw Util.missingProperty("vibratoDepth", "vibrato_depth", reader),
            vibratoSpeed ?: throw Util.missingProperty("vibratoSpeed", "vibrato_speed", reader),
            sectionScore ?: throw Util.missingProperty("sectionScore", "section_score", reader),
            notRating ?: throw Util.missingProperty("notRating", "not_rating", reader),
            voiceRangeMin ?: throw Util.missingProperty("voiceRangeMin", "voice_range_min", reader),
            voiceRangeMax ?: throw Util.missingProperty("voiceRangeMax", "voice_range_max", reader),
            pitchHitInfos ?: throw Util.missingProperty("pitchHitInfos", "pitch_hit_infos", reader)
        )
    }


    // OVERVIEW: ScoreDetailConverter 직렬화
    // REFERENCE: JsonAdapter.toJson
    override fun toJson(writer: JsonWriter, value: ScoreDetailConverter?) {
        // A null top-level value is refused with NullPointerException instead of being written as
        // JSON null. Callers that need null support must wrap the adapter as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in a fixed order that mirrors options, which keeps the output readable
        // by fromJson.
        writer.beginObject()
        // comment1 and comment2 both go through the same text adapter, and their values may be
        // null.
        writer.name("comment1")
        comment1Adapter.toJson(writer, value.comment1)
        writer.name("comment2")
        comment1Adapter.toJson(writer, value.comment2)
        writer.name("ratio")
        ratioAdapter.toJson(writer, value.ratio)
        writer.name("difficulty")
        intAdapter.toJson(writer, value.difficulty)
        writer.name("org_pitch_score")
        intAdapter.toJson(writer, value.orgPitchScore)
        writer.name("org_stability_score")
        intAdapter.toJson(writer, value.orgStabilityScore)
        writer.name("org_intonation_score")
        intAdapter.toJson(writer, value.orgIntonationScore)
        writer.name("org_longtone_score")
        intAdapter.toJson(writer, value.orgLongtoneScore)
        writer.name("org_vibrato_score")
        intAdapter.toJson(writer, value.orgVibratoScore)
        writer.name("karaoke_score")
        ratioAdapter.toJson(writer, value.karaokeScore)
        writer.name("ana_pitch_score")
        ratioAdapter.toJson(writer, value.anaPitchScore)
        writer.name("ana_stability_score")
        ratioAdapter.toJson(writer, value.anaStabilityScore)
        writer.name("ana_intonation_score")
        ratioAdapter.toJson(writer, value.anaIntonationScore)
        writer.name("ana_longtone_score")
        ratioAdapter.toJson(writer, value.anaLongtoneScore)
        writer.name("ana_tech_count")
        ratioAdapter.toJson(writer, value.anaTechCount)
        writer.name("kob_count")
        intAdapter.toJson(writer, value.kobCount)
        writer.name("shaku_count")
        intAdapter.toJson(writer, value.shakuCount)
        writer.name("rhythm")
        intAdapter.toJson(writer, value.rhythm)
        writer.name("vibrato_count")
        intAdapter.toJson(writer, value.vibratoCount)
        writer.name("vibrato_type")
        intAdapter.toJson(writer, value.vibratoType)
        writer.name("vibrato_depth")
        ratioAdapter.toJson(writer, value.vibratoDepth)
        writer.name("vibrato_speed")
        ratioAdapter.toJson(writer, value.vibratoSpeed)
        writer.name("section_score")
        sectionScoreAdapter.toJson(writer, value.sectionScore)
        writer.name("not_rating")
        notRatingAdapter.toJson(writer, value.notRating)
        writer.name("voice_range_min")
        intAdapter.toJson(writer, value.voiceRangeMin)
        writer.name("voice_range_max")
        intAdapter.toJson(writer, value.voiceRangeMax)
        writer.name("pitch_hit_infos")
        // pitch_hit_infos is written last, and each element goes through the list adapter's
        // element handling.
        pitchHitInfosAdapter.toJson(writer, value.pitchHitInfos)
        // Closes the object opened above; every name written since beginObject must already have
        // exactly one value.
        writer.endObject()
    }

    // NOTE: ScoreDetailConverter 관련 정보를 담고 있는 문자열 반환
    override fun toString(): String {
        // Fixed label that identifies the adapter's target type; it does not reflect any data.
        return "GeneratedJsonAdapter(ScoreDetailConverter)"
    }
}
