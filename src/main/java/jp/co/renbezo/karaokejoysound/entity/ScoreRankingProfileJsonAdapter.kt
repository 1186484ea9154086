/*
 * Converts ScoreRankingProfile to and from a JSON object with the keys nickname and
 * participating_in_ranking, which are matched by their position in the options table. fromJson
 * scans every key, skips unknown ones and builds the profile once the object is closed. toJson
 * writes both keys in the same order. Only participating_in_ranking is required.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
class ScoreRankingProfileJsonAdapter(moshi: Moshi) : JsonAdapter<ScoreRankingProfile>() {

    private val options = Options.of("nickname", "participating_in_ranking" )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "nickname")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "participatingInRanking")

    override fun fromJson(reader: JsonReader): ScoreRankingProfile {
        var nickname : String? = null
        var participatingInRanking: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // nickname may be absent or null; in both cases the profile gets null and no error
                // is raised.
                0 -> nickname = stringAdapter.fromJson(reader)
                1 -> {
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
        // An input like {"nickname":"a"} is read to the end and then fails here on the missing
        // participating_in_ranking. An input of {"participating_in_ranking":1} gives a profile
        // whose nickname is null.
        return ScoreRankingProfile(
                nickname,
                participatingInRanking ?: throw Util.missingProperty("participatingInRanking",
                        "participating_in_ranking", reader))
    }


    override fun toJson(writer: JsonWriter, value_: ScoreRankingProfile?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nickname")
        stringAdapter.toJson(writer, value_.nickname)
        writer.name("participating_in_ranking")
        intAdapter.toJson(writer, value_.participatingInRanking)
        writer.endObject()
    }


    override fun toString(): String {
        return "GeneratedJsonAdapter(ScoreRankingProfile)".toString()
    }
}
