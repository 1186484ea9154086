/*
 * Converts OutsideUrlInfo to and from JSON with Moshi, handling a single "amazonInfo" property
 * whose value is delegated to the AmazonInfo adapter obtained from the Moshi instance. Reading
 * accepts unknown keys and a missing amazonInfo, which stays null, while writing always emits the
 * amazonInfo name.
 */
package jp.co.renbezo.karaokejoysound.ui.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OutsideUrlInfoJsonAdapter(moshi: Moshi) : JsonAdapter<OutsideUrlInfo>() {

    /**
     * The position of "amazonInfo" in this list, 0, is what selectName returns for it, so the when
     * branch in fromJson depends on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("amazonInfo")

    private val amazonInfoAdapter: JsonAdapter<AmazonInfo?> = moshi.adapter(AmazonInfo::class.java, emptySet(), "amazonInfo")

    override fun fromJson(reader: JsonReader): OutsideUrlInfo {
        var amazonInfo: AmazonInfo? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> amazonInfo = amazonInfoAdapter.fromJson(reader)
                -1 -> {
                    // Any other key is consumed together with its value, so extra fields in the
                    // input never break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return OutsideUrlInfo(
            amazonInfo = amazonInfo
        )
    }

    override fun toJson(writer: JsonWriter, value_: OutsideUrlInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("amazonInfo")
        amazonInfoAdapter.toJson(writer, value_.amazonInfo)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OutsideUrlInfo)"
}
