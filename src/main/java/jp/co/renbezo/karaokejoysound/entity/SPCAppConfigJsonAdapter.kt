/*
 * Converts SPCAppConfig to and from a JSON object with six string keys, all optional, using one
 * shared String adapter. fromJson keeps a local for each field, fills it when selectName matches,
 * and builds the entry after endObject. toJson writes all six keys in a fixed order.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * CAUTION: This is generated code.
 */
class SPCAppConfigJsonAdapter(moshi: Moshi) : JsonAdapter<SPCAppConfig>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("key", "value", "AppVer_from", "AppVer_to", "start_date", "end_date")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

    override fun fromJson(reader: JsonReader): SPCAppConfig {
        var key: String? = null
        var value: String? = null
        var appVerFrom: String? = null
        var appVerTo: String? = null
        var startDate: String? = null
        var endDate: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null reads as null here, just as an absent key does, so after parsing the
                // two cannot be told apart.
                0 -> key = stringAdapter.fromJson(reader)
                1 -> value = stringAdapter.fromJson(reader)
                2 -> appVerFrom = stringAdapter.fromJson(reader)
                3 -> appVerTo = stringAdapter.fromJson(reader)
                4 -> startDate = stringAdapter.fromJson(reader)
                5 -> endDate = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SPCAppConfig(
                key = key,
                value = value,
                appVerFrom = appVerFrom,
                appVerTo = appVerTo,
                startDate = startDate,
                endDate = endDate
        )
    }

    override fun toJson(writer: JsonWriter, value: SPCAppConfig?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.name("value")
        stringAdapter.toJson(writer, value.value)
        // toJson must write the same JSON names as options so that output read back through
        // fromJson lands in the same properties.
        writer.name("AppVer_from")
        stringAdapter.toJson(writer, value.appVerFrom)
        writer.name("AppVer_to")
        stringAdapter.toJson(writer, value.appVerTo)
        writer.name("start_date")
        stringAdapter.toJson(writer, value.startDate)
        writer.name("end_date")
        stringAdapter.toJson(writer, value.endDate)
        writer.endObject()
    }

    /**
     * 34 is the exact length of GeneratedJsonAdapter(SPCAppConfig): 21 plus 12 plus 1.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("SPCAppConfig").append(')')
    }
}
