/*
 * Reads a JSON object into OutsideUrlInfo and writes it back, with amazonInfo as its only
 * recognised key. Unlike the other adapters here, it has no required checks. The value goes
 * straight through the AmazonInfo adapter from Moshi, and the result may be null.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class OutsideUrlInfoJsonAdapter(moshi: Moshi) : JsonAdapter<OutsideUrlInfo>() {

    private val options: JsonReader.Options = JsonReader.Options.of("amazonInfo")

    private val amazonInfoAdapter: JsonAdapter<AmazonInfo> = moshi.adapter(AmazonInfo::class.java, emptySet(),
    "amazonInfo")

    public override fun fromJson(reader: JsonReader): OutsideUrlInfo {
        var amazonInfo: AmazonInfo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // There is no null check here, so a JSON null and an absent key both leave
                    // amazonInfo null in the result.
                    amazonInfo = this.amazonInfoAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This never throws for a missing field, so an empty object {} produces
        // OutsideUrlInfo(null).
        return OutsideUrlInfo(amazonInfo)
    }

    public override fun toJson(writer: JsonWriter, value_: OutsideUrlInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amazonInfo")
        this.amazonInfoAdapter.toJson(writer, value_.amazonInfo)
        writer.endObject()
    }

    public override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("OutsideUrlInfo")
        append(')')
    }
}
