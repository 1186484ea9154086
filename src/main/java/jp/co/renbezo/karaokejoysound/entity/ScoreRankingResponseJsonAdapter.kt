/*
 * Reads and writes the ranking reply, mapping participating_in_ranking to participatingInRanking.
 * The nested rows go through an adapter built from Moshi for a List of ScoreRankingRawData, so
 * this class handles only the outer object. fromJson scans keys in any order into nullable locals,
 * skips unknown keys, and enforces the two required fields once the object is closed. toJson
 * mirrors the order nickname, participating_in_ranking, ranking.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class ScoreRankingResponseJsonAdapter(moshi: Moshi): JsonAdapter<ScoreRankingResponse>() {

    /**
     * The index order here must match the when in fromJson: 0 is nickname, 1 is
     * participating_in_ranking, 2 is ranking.
     */
    private val options: Options = Options.of("nickname", "participating_in_ranking", "ranking")

    private val nicknameAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "nickname"
    )

    private val participatingInRankingAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "participatingInRanking"
    )

    /**
     * An empty JSON array is accepted and gives an empty list. Only an explicit null or a missing
     * key is rejected.
     */
    private val rankingAdapter: JsonAdapter<List<ScoreRankingRawData>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ScoreRankingRawData::class.java),
        emptySet(),
        "ranking"
    )

    /**
     * 42 is the exact length: a 21-character prefix, a 20-character class name and one
     * parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ScoreRankingResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): ScoreRankingResponse {
        var result0: String? = null
        var result1: Int? = null
        var result2: List<ScoreRankingRawData>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                // nickname is optional, so a null value or a missing key both leave it null
                // without an error.
                0 -> result0 = this.nicknameAdapter.fromJson(reader)
                1 ->  {
                    // An explicit null is rejected at once, which keeps a JSON null from reaching
                    // the non-null Int property.
                    result1 = this.participatingInRankingAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "participatingInRanking", "participating_in_ranking",
                        reader
                    )
                }
                2 ->  {
                    result2 = this.rankingAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "ranking", "ranking",
                        reader
                    )
                }
            }
        }
        reader.endObject()
        // A reply such as {"ranking":[]} reaches this point with result1 still null and fails on
        // participatingInRanking.
        return ScoreRankingResponse(
            nickname = result0,
            participatingInRanking = result1 ?: throw Util.missingProperty(
                "participatingInRanking",
                "participating_in_ranking",
                reader
            ),
            ranking = result2 ?: throw Util.missingProperty("ranking", "ranking", reader)
        )
    }

    /**
     * A null value is refused up front. Otherwise all three keys are written, with a null nickname
     * passed straight to its adapter.
     */
    override fun toJson(writer: JsonWriter, value_: ScoreRankingResponse?): Unit {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("nickname")
        this.nicknameAdapter.toJson(writer, value_.nickname)
        writer.name("participating_in_ranking")
        this.participatingInRankingAdapter.toJson(writer, value_.participatingInRanking)
        writer.name("ranking")
        this.rankingAdapter.toJson(writer, value_.ranking)
        writer.endObject()
    }
}
