/*
 * Converts MedalCount to and from a JSON object whose keys equal the property names. All five
 * counts are required. A null value fails inside the read loop, and a missing key fails after it,
 * so no MedalCount is ever built with a gap. A single Int adapter from moshi reads and writes all
 * five values. The writer always emits them in the order rainbow, gold, silver, bronze, none.
 */
package jp.co.renbezo.karaokejoysound.entity

import im.a_2
import com.squareup.moshi.JsonReader.Options as i0_2
import kotlin.collections.EmptySet as w_2
import com.squareup.moshi.JsonAdapter as l_2
import com.squareup.moshi.JsonReader as o_2
import com.squareup.moshi.JsonWriter as r_2
import com.squareup.moshi.Moshi as z_2
import com.squareup.moshi.internal.Util as e_2
class MedalCountJsonAdapter(moshi: z_2) : l_2<MedalCount>() {

    /**
     * The index in this list equals the when branch in b, so reordering names without reordering
     * the branches would put counts into the wrong fields.
     */
    val options: i0_2 = i0_2.w(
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
    val intAdapter: l_2<Int> = moshi.b(Int::class.javaPrimitiveType!!, w_2.a, "rainbow")

    override fun toString(): String {
        return a_2.g(32, "GeneratedJsonAdapter(MedalCount)", "toString(...)")
    }

    override fun b(reader: o_2): MedalCount? {
        reader.b()

        var rainbow: Int? = null
        var gold: Int? = null
        var silver: Int? = null
        var bronze: Int? = null
        var none: Int? = null

        while (reader.s()) {
            // Only results 0 to 4 assign a count; the -1 branch assigns none, so each count can be
            // set only through its own options entry.
            when (reader.Q(options)) {
                -1 -> {
                    reader.R()
                    reader.S()
                }
                0 -> {
                    rainbow = intAdapter.b(reader)
                    if (rainbow == null) {
                        throw e_2.l("rainbow", "rainbow", reader)
                    }
                }
                1 -> {
                    gold = intAdapter.b(reader)
                    if (gold == null) {
                        throw e_2.l("gold", "gold", reader)
                    }
                }
                2 -> {
                    silver = intAdapter.b(reader)
                    if (silver == null) {
                        throw e_2.l("silver", "silver", reader)
                    }
                }
                3 -> {
                    bronze = intAdapter.b(reader)
                    if (bronze == null) {
                        throw e_2.l("bronze", "bronze", reader)
                    }
                }
                4 -> {
                    none = intAdapter.b(reader)
                    if (none == null) {
                        throw e_2.l("none", "none", reader)
                    }
                }
            }
        }

        reader.d()

        // Example: an input with rainbow 1, gold 2, silver 0 and bronze 3 leaves none null, so the
        // first four checks pass and the none check throws.
        if (rainbow == null) {
            throw e_2.g("rainbow", "rainbow", reader)
        }
        if (gold == null) {
            throw e_2.g("gold", "gold", reader)
        }
        if (silver == null) {
            throw e_2.g("silver", "silver", reader)
        }
        if (bronze == null) {
            throw e_2.g("bronze", "bronze", reader)
        }
        if (none == null) {
            throw e_2.g("none", "none", reader)
        }

        return MedalCount(
            rainbow = rainbow,
            gold = gold,
            silver = silver,
            bronze = bronze,
            none = none
        )
    }

    override fun f(writer: r_2, value_: MedalCount?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.l("rainbow")
        intAdapter.f(writer, value_.rainbow)
        writer.l("gold")
        intAdapter.f(writer, value_.gold)
        writer.l("silver")
        intAdapter.f(writer, value_.silver)
        writer.l("bronze")
        intAdapter.f(writer, value_.bronze)
        writer.l("none")
        intAdapter.f(writer, value_.none)
        writer.c()
    }
}
