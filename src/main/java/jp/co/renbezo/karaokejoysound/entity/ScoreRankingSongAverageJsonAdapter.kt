/*
 * Converts the single-field average object to and from JSON, reading the key average_score into
 * average. Unlike the other adapters here, it has no required field, so fromJson never throws for
 * a missing or null value. Unknown keys are skipped, and toJson writes the one key back.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
class ScoreRankingSongAverageJsonAdapter(moshi: Moshi): JsonAdapter<ScoreRankingSongAverage>
        () {

    private val options: Options = Options.of("average_score")

    /**
     * javaObjectType requests the boxed Float, so a JSON null can come back as null. That is why
     * fromJson applies no unexpectedNull check.
     */
    private val averageAdapter: JsonAdapter<Float?> = moshi.adapter(
        Float::class.javaObjectType,
        emptySet(),
        "average"
    )

    /**
     * 45 is the exact length: a 21-character prefix, a 23-character name and one parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("ScoreRankingSongAverage").append(')')
    }

    override fun fromJson(reader: JsonReader): ScoreRankingSongAverage {
        var result0: Float? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                // If average_score appears twice, the later value replaces the earlier one.
                0 -> result0 = this.averageAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // {} and {"average_score":null} both produce average = null.
        return ScoreRankingSongAverage(
            average = result0
        )
    }

    override fun toJson(writer: JsonWriter, value_: ScoreRankingSongAverage?): Unit {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("average_score")
        this.averageAdapter.toJson(writer, value_.average)
        writer.endObject()
    }
}
