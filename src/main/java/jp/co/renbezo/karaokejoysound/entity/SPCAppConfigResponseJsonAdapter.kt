/*
 * Converts SPCAppConfigResponse to and from a JSON object whose one known key, config, holds an
 * array of SPCAppConfig. Other keys are skipped, and the response is built only after endObject.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * CAUTION: This is generated code.
 */
class SPCAppConfigResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SPCAppConfigResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("config")

    /**
     * Each element of the array is decoded by the adapter that the given Moshi supplies for
     * SPCAppConfig.
     */
    private val listAdapter: JsonAdapter<List<SPCAppConfig>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            SPCAppConfig::class.java), emptySet(), "config")

    override fun fromJson(reader: JsonReader): SPCAppConfigResponse {
        var config: List<SPCAppConfig>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // config is required. A JSON null throws here, and an absent key throws
                // missingProperty after the loop, but an empty array is accepted.
                0 -> config = listAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("config", "config", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SPCAppConfigResponse(
                config = config ?: throw Util.missingProperty("config", "config", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SPCAppConfigResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("config")
        listAdapter.toJson(writer, value.config)
        writer.endObject()
    }

    /**
     * 42 is the exact length: 21 for GeneratedJsonAdapter( plus 20 for SPCAppConfigResponse plus 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("SPCAppConfigResponse").append(')')
    }
}
