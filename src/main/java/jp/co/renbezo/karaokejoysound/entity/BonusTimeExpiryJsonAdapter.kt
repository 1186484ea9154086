package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * Converts BonusTimeExpiry to and from JSON. current_datetime is required and non-null.
 * start_datetime and end_datetime may be null or absent, and both go through a single nullable
 * String adapter.
 */
class BonusTimeExpiryJsonAdapter(moshi: Moshi) : JsonAdapter<BonusTimeExpiry>() {
    private val options: JsonReaderOptions = JsonReaderOptions.of("current_datetime", "start_datetime", "end_datetime")
    private val currentDateTimeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "currentDateTime")
    /**
     * Despite its name, this adapter is nullable and serves both optional date-time fields.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "startDateTime")

    override fun fromJson(reader: JsonReader): BonusTimeExpiry {
        reader.beginObject()
        var currentDateTime: String? = null
        var startDateTime: String? = null
        var endDateTime: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null current_datetime throws here, while an absent one throws missingProperty
                // after the loop.
                0 -> currentDateTime = currentDateTimeAdapter.fromJson(reader) ?: throw unexpectedNull("currentDateTime", "current_datetime",
                        reader)
                // Storing the nullable result directly means an explicit null and a missing key
                // both leave startDateTime null. The same holds for endDateTime below.
                1 -> startDateTime = stringAdapter.fromJson(reader)
                2 -> endDateTime = stringAdapter.fromJson(reader)
                -1 -> {

                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // startDateTime and endDateTime are passed by position, after the named currentDateTime
        // argument, so they follow the constructor order.
        return BonusTimeExpiry(currentDateTime = currentDateTime ?: throw missingProperty("currentDateTime", "current_datetime", reader),
                startDateTime, endDateTime)
    }

    /**
     * Null input is refused, as in the other adapters.
     */
    override fun toJson(writer: JsonWriter, value: BonusTimeExpiry?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three keys are written in a fixed order, and null optional values are passed through
        // to the writer.
        writer.beginObject()
        writer.name("current_datetime")
        currentDateTimeAdapter.toJson(writer, value.currentDateTime)
        writer.name("start_datetime")
        stringAdapter.toJson(writer, value.startDateTime)
        writer.name("end_datetime")
        stringAdapter.toJson(writer, value.endDateTime)
        writer.endObject()
    }

    /**
     * The capacity of 37 equals 21 prefix characters, 15 for the name and 1 parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("BonusTimeExpiry").append(')')
    }
}
