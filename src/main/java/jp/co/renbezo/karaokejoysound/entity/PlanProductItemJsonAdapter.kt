/*
 * Moshi adapter that converts PlanProductItem to and from a JSON object. fromJson collects the
 * five keys into nullable locals in any order and checks that all are present only after the
 * object closes. toJson writes all five keys in declaration order. The String fields share one
 * non-null adapter, while offerTag uses a separate nullable one so that it may be absent or null.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "unused")
class PlanProductItemJsonAdapter(moshi: Moshi) : JsonAdapter<PlanProductItem>() {
    /**
     * Indices 0 to 4 follow this list and choose the when branch in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "productId",
        "name",
        "formattedPrice",
        "isFirstWeekTrial",
        "offerTag",
    )

    /**
     * Shared by productId, name and formattedPrice, all of which reject null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "productId",
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "isFirstWeekTrial",
    )

    /**
     * Same String type as stringAdapter but typed nullable, so a JSON null for offerTag is
     * accepted.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "offerTag",
    )

    /**
     * Capacity 37 equals 21 + 15 + 1, the exact length of the text built.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("PlanProductItem").append(')')
    }

    override fun fromJson(reader: JsonReader): PlanProductItem {
        var productId: String? = null
        var name: String? = null
        var formattedPrice: String? = null
        var isFirstWeekTrial: Boolean? = null
        var offerTag: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // An unknown key yields -1 and is skipped together with its value. A repeated key
            // keeps only its last value.
            when (reader.selectName(this.options)) {
                0 -> {
                    productId = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("productId", "productId", reader)
                }
                1 -> {
                    name = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                }
                2 -> {
                    formattedPrice = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("formattedPrice", "formattedPrice", reader)
                }
                3 -> {
                    // A JSON null for the trial flag throws instead of becoming false.
                    isFirstWeekTrial = this.booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "isFirstWeekTrial",
                            "isFirstWeekTrial",
                            reader,
                        )
                }
                4 -> {
                    // There is no null check here, so offerTag stays null whether the key is
                    // absent or holds null.
                    offerTag = this.nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Required fields are checked in order after the object ends. If both productId and name
        // are absent, the error names productId.
        return PlanProductItem(
            productId ?: throw Util.missingProperty("productId", "productId", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            formattedPrice
                ?: throw Util.missingProperty("formattedPrice", "formattedPrice", reader),
            isFirstWeekTrial
                ?: throw Util.missingProperty("isFirstWeekTrial", "isFirstWeekTrial", reader),
            offerTag,
        )
    }

    override fun toJson(writer: JsonWriter, value: PlanProductItem?) {
        // A null item throws; wrapping this adapter with nullSafe lets callers write null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("productId")
        stringAdapter.toJson(writer, value.productId)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("formattedPrice")
        stringAdapter.toJson(writer, value.formattedPrice)
        writer.name("isFirstWeekTrial")
        booleanAdapter.toJson(writer, value.isFirstWeekTrial)
        writer.name("offerTag")
        nullableStringAdapter.toJson(writer, value.offerTag)
        writer.endObject()
    }
}
