/*
 * Reads and writes ScoreRankingJoinStatus as a JSON object whose only known key is
 * participating_in_ranking. fromJson keeps that value in a local while it scans the keys, skips
 * unknown ones and builds the object after the closing brace. toJson writes the single key back,
 * so its output parses again through fromJson.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
class ScoreRankingJoinStatusJsonAdapter(moshi: Moshi) : JsonAdapter<ScoreRankingJoinStatus>() {

    /**
     * Position 0 in this table is branch 0 in fromJson.
     */
    private val options = Options.of("participating_in_ranking" )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "participatingInRanking")

    override fun fromJson(reader: JsonReader): ScoreRankingJoinStatus {
        var participatingInRanking: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null fails at once through Util.unexpectedNull. A missing key fails
                    // only after endObject, through Util.missingProperty, so an input of {} is
                    // read whole before the error.
                    participatingInRanking = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("participatingInRanking",
                            "participating_in_ranking", reader)
                }
                -1 -> {
                    // Unknown name: skip it together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ScoreRankingJoinStatus(
                participatingInRanking ?: throw Util.missingProperty("participatingInRanking",
                        "participating_in_ranking", reader))
    }


    override fun toJson(writer: JsonWriter, value_: ScoreRankingJoinStatus?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("participating_in_ranking")
        intAdapter.toJson(writer, value_.participatingInRanking)
        writer.endObject()
    }


    override fun toString(): String {
        return "GeneratedJsonAdapter(ScoreRankingJoinStatus)".toString()
    }
}
