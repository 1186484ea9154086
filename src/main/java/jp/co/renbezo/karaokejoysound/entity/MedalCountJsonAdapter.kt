/*
 * Converts MedalCount to and from a JSON object whose keys equal the property names. All five
 * counts are required. A null value fails inside the read loop, and a missing key fails after it,
 * so no MedalCount is ever built with a gap. A single Int adapter from moshi reads and writes all
 * five values. The writer always emits them in the order rainbow, gold, silver, bronze, none.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
class MedalCountJsonAdapter(moshi: Moshi) : JsonAdapter<MedalCount>() {

    /**
     * The index in this list equals the when branch in b, so reordering names without reordering
     * the branches would put counts into the wrong fields.
     */
    val options: Options = Options.of(
        "rainbow",
        "gold",
        "silver",
        "bronze",
        "none"
    )

    /**
     * The property name passed is rainbow, yet this same adapter also handles gold, silver, bronze
     * and none.
     */
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "rainbow")

    override fun toString(): String {
        return buildString(32) { append("GeneratedJsonAdapter(MedalCount)") }
    }

    override fun fromJson(reader: JsonReader): MedalCount? {
        reader.beginObject()

        var rainbow: Int? = null
        var gold: Int? = null
        var silver: Int? = null
        var bronze: Int? = null
        var none: Int? = null

        while (reader.hasNext()) {
            // Only results 0 to 4 assign a count; the -1 branch assigns none, so each count can be
            // set only through its own options entry.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    rainbow = intAdapter.fromJson(reader)
                    if (rainbow == null) {
                        throw Util.unexpectedNull("rainbow", "rainbow", reader)
                    }
                }
                1 -> {
                    gold = intAdapter.fromJson(reader)
                    if (gold == null) {
                        throw Util.unexpectedNull("gold", "gold", reader)
                    }
                }
                2 -> {
                    silver = intAdapter.fromJson(reader)
                    if (silver == null) {
                        throw Util.unexpectedNull("silver", "silver", reader)
                    }
                }
                3 -> {
                    bronze = intAdapter.fromJson(reader)
                    if (bronze == null) {
                        throw Util.unexpectedNull("bronze", "bronze", reader)
                    }
                }
                4 -> {
                    none = intAdapter.fromJson(reader)
                    if (none == null) {
                        throw Util.unexpectedNull("none", "none", reader)
                    }
                }
            }
        }

        reader.endObject()

        // Example: an input with rainbow 1, gold 2, silver 0 and bronze 3 leaves none null, so the
        // first four checks pass and the none check throws.
        if (rainbow == null) {
            throw Util.missingProperty("rainbow", "rainbow", reader)
        }
        if (gold == null) {
            throw Util.missingProperty("gold", "gold", reader)
        }
        if (silver == null) {
            throw Util.missingProperty("silver", "silver", reader)
        }
        if (bronze == null) {
            throw Util.missingProperty("bronze", "bronze", reader)
        }
        if (none == null) {
            throw Util.missingProperty("none", "none", reader)
        }

        return MedalCount(
            rainbow = rainbow,
            gold = gold,
            silver = silver,
            bronze = bronze,
            none = none
        )
    }

    override fun toJson(writer: JsonWriter, value_: MedalCount?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rainbow")
        intAdapter.toJson(writer, value_.rainbow)
        writer.name("gold")
        intAdapter.toJson(writer, value_.gold)
        writer.name("silver")
        intAdapter.toJson(writer, value_.silver)
        writer.name("bronze")
        intAdapter.toJson(writer, value_.bronze)
        writer.name("none")
        intAdapter.toJson(writer, value_.none)
        writer.endObject()
    }
}
