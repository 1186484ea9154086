/*
 * Converts one ranking row between a JSON object and ScoreRankingRawData, mapping user_id to
 * userId and keeping nickname and score as they are. The per-field adapters are fetched from the
 * Moshi instance once, at construction, and reused on every call. fromJson gathers values into
 * nullable locals while keys arrive in any order, and builds the object only after the closing
 * brace. toJson writes the keys back in a fixed order.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
class ScoreRankingRawDataJsonAdapter(moshi: Moshi): JsonAdapter<ScoreRankingRawData>() {

    /**
     * The when branches in fromJson treat index 0 as user_id, 1 as nickname and 2 as score, so
     * reordering these names would route values into the wrong fields.
     */
    private val options: Options = Options.of("user_id", "nickname", "score")

    private val userIdAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "userId"
    )

    private val nicknameAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "nickname"
    )

    private val scoreAdapter: JsonAdapter<Float> = moshi.adapter(
        Float::class.java,
        emptySet(),
        "score"
    )

    /**
     * Capacity 41 is the exact output length: 21 characters of prefix, 19 for the class name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ScoreRankingRawData").append(')')
    }

    override fun fromJson(reader: JsonReader): ScoreRankingRawData {
        var result0: Int? = null
        var result1: String? = null
        var result2: Float? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 ->  {
                    // An explicit JSON null fails here with unexpectedNull, while a key that never
                    // appears fails later with missingProperty. If the key repeats, the last value
                    // wins.
                    result0 = this.userIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "userId", "user_id",
                        reader
                    )
                }
                1 -> {
                    // Null and absent are treated alike here: both leave nickname null.
                    result1 = this.nicknameAdapter.fromJson(reader)
                }
                2 ->  {
                    result2 = this.scoreAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "score", "score",
                        reader
                    )
                }
            }
        }
        reader.endObject()
        // Required fields are checked only after endObject, so {"score":80.5} parses fully and
        // then fails on userId.
        return ScoreRankingRawData(
            userId = result0 ?: throw Util.missingProperty("userId", "user_id", reader),
            nickname = result1,
            score = result2 ?: throw Util.missingProperty("score", "score", reader)
        )
    }

    /**
     * Always emits user_id, nickname and score in that order, and hands a null nickname to its
     * adapter unchanged.
     */
    override fun toJson(writer: JsonWriter, value_: ScoreRankingRawData?): Unit {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("user_id")
        this.userIdAdapter.toJson(writer, value_.userId)
        writer.name("nickname")
        this.nicknameAdapter.toJson(writer, value_.nickname)
        writer.name("score")
        this.scoreAdapter.toJson(writer, value_.score)
        writer.endObject()
    }
}
