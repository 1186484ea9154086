/*
 * Maps a SubscriptionResistResponse to and from JSON, using one delegate adapter per property
 * taken from the Moshi instance at construction. fromJson reads members in any order into nullable
 * locals and builds the object only after the closing brace, failing if result never appeared. The
 * other three properties stay null when absent. toJson always writes all four keys in declaration
 * order.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import app.model.ValidityStatus

class SubscriptionResistResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SubscriptionResistResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result", "purchase_token", "purchase_info", "error")

    private val resultAdapter: JsonAdapter<ValidityStatus> = moshi.adapter(
        ValidityStatus::class.java, emptySet(),
        "result"
    )

    private val purchaseTokenAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "purchaseToken"
    )

    private val purchaseInfoAdapter: JsonAdapter<PurchaseInfo?> = moshi.adapter(
        PurchaseInfo::class.java, emptySet(),
        "purchaseInfo"
    )

    private val errorAdapter: JsonAdapter<SubscriptionError?> = moshi.adapter(
        SubscriptionError::class.java, emptySet(),
        "error"
    )

    override fun fromJson(reader: JsonReader): SubscriptionResistResponse {
        reader.beginObject()
        var result: ValidityStatus? = null
        var purchaseToken: String? = null
        var purchaseInfo: PurchaseInfo? = null
        var error: SubscriptionError? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A result that is present but null fails here through unexpectedNull, which names
                // both the property and the JSON key; an absent result is caught later by
                // missingProperty.
                0 -> result = resultAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "result", "result", reader
                )
                1 -> purchaseToken = purchaseTokenAdapter.fromJson(reader)
                2 -> purchaseInfo = purchaseInfoAdapter.fromJson(reader)
                3 -> error = errorAdapter.fromJson(reader)
                -1 -> {
                    // selectName leaves an unmatched name unread, so both the name and its value,
                    // however deeply nested, must be skipped before the loop can go on.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SubscriptionResistResponse(
            result = result ?: throw Util.missingProperty( "result", "result", reader),
            purchaseToken = purchaseToken,
            purchaseInfo = purchaseInfo,
            error = error
        )
    }

    override fun toJson(writer: JsonWriter, value: SubscriptionResistResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        resultAdapter.toJson(writer, value.result)
        writer.name("purchase_token")
        // A null token goes to the null-safe string adapter, which writes JSON null; JsonWriter
        // then drops that pair unless serializeNulls is on.
        purchaseTokenAdapter.toJson(writer, value.purchaseToken)
        writer.name("purchase_info")
        purchaseInfoAdapter.toJson(writer, value.purchaseInfo)
        writer.name("error")
        errorAdapter.toJson(writer, value.error)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SubscriptionResistResponse)"
    }
}
