/*
 * Converts ServiceType objects to and from JSON, mapping ten keys onto the ten nullable string
 * properties. fromJson scans the object once, resolves each key to an index in a fixed name table,
 * stores its value, and skips unknown keys together with their values. toJson writes every key in
 * the same table order. All ten fields go through one string adapter from the supplied Moshi, and
 * nothing is validated, so any combination of missing keys still builds an object.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ServiceTypeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ServiceType>() {
    /**
     * Names are matched case-sensitively, and two start with an uppercase letter to match the
     * ServicePublishDate and ServiceEndDate properties. An incoming servicePublishDate key would
     * not match and would be skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("arrangeType",
            "arrangeName", "serviceType", "ServicePublishDate", "ServiceEndDate",
            "limitedStartDate", "limitedEndDate", "serviceSelSongNo", "highKey", "lowKey")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "arrangeType")

    /**
     * Capacity 33 equals 21 prefix characters, 11 for the class name and one closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ServiceType").append(')')
    }

    override fun fromJson(reader: JsonReader): ServiceType {
        var arrangeType: String? = null
        var arrangeName: String? = null
        var serviceType: String? = null
        var servicePublishDate: String? = null
        var serviceEndDate: String? = null
        var limitedStartDate: String? = null
        var limitedEndDate: String? = null
        var serviceSelSongNo: String? = null
        var highKey: String? = null
        var lowKey: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index order here must follow the name table. A repeated key overwrites the earlier
            // value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> arrangeType = stringAdapter.fromJson(reader)
                1 -> arrangeName = stringAdapter.fromJson(reader)
                2 -> serviceType = stringAdapter.fromJson(reader)
                3 -> servicePublishDate = stringAdapter.fromJson(reader)
                4 -> serviceEndDate = stringAdapter.fromJson(reader)
                5 -> limitedStartDate = stringAdapter.fromJson(reader)
                6 -> limitedEndDate = stringAdapter.fromJson(reader)
                7 -> serviceSelSongNo = stringAdapter.fromJson(reader)
                8 -> highKey = stringAdapter.fromJson(reader)
                9 -> lowKey = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Lowercase locals hold the values for the two capitalised properties until they are
        // passed by name here.
        return ServiceType(
                arrangeType = arrangeType,
                arrangeName = arrangeName,
                serviceType = serviceType,
                ServicePublishDate = servicePublishDate,
                ServiceEndDate = serviceEndDate,
                limitedStartDate = limitedStartDate,
                limitedEndDate = limitedEndDate,
                serviceSelSongNo = serviceSelSongNo,
                highKey = highKey,
                lowKey = lowKey
        )
    }

    /**
     * Null properties are still written under their keys rather than left out, so the output
     * always carries all ten names.
     */
    override fun toJson(writer: JsonWriter, value_: ServiceType?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("arrangeType")
        stringAdapter.toJson(writer, value_.arrangeType)
        writer.name("arrangeName")
        stringAdapter.toJson(writer, value_.arrangeName)
        writer.name("serviceType")
        stringAdapter.toJson(writer, value_.serviceType)
        writer.name("ServicePublishDate")
        stringAdapter.toJson(writer, value_.ServicePublishDate)
        writer.name("ServiceEndDate")
        stringAdapter.toJson(writer, value_.ServiceEndDate)
        writer.name("limitedStartDate")
        stringAdapter.toJson(writer, value_.limitedStartDate)
        writer.name("limitedEndDate")
        stringAdapter.toJson(writer, value_.limitedEndDate)
        writer.name("serviceSelSongNo")
        stringAdapter.toJson(writer, value_.serviceSelSongNo)
        writer.name("highKey")
        stringAdapter.toJson(writer, value_.highKey)
        writer.name("lowKey")
        stringAdapter.toJson(writer, value_.lowKey)
        writer.endObject()
    }
}
