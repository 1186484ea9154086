/*
 * Converts LaunchCheckData to and from a JSON object, using a single String adapter from Moshi for
 * all four fields. fromJson collects values by key, in any order, into nullable locals and
 * constructs the data class after endObject, so every key must be present and non-null. toJson
 * writes the keys back in a fixed order.
 */
package jp.co.renbezo.karaokejoysound.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LaunchCheckDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LaunchCheckData>() {
    /**
     * This order fixes the selectName indices 0 to 3 matched in fromJson, so reordering it without
     * reordering the branches would swap fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("maintenance", "maintenance_text",
            "force_update_appver", "force_update_appver_text")

    /**
     * Despite its label, this adapter handles all four String fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "isMaintenanceStr")

    override fun fromJson(reader: JsonReader): LaunchCheckData? {
        var isMaintenanceStr: String? = null
        var maintenanceText: String? = null
        var minimumAppVersion: String? = null
        var forceUpdateText: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 without consuming the name,
            // which is why the -1 branch calls skipName before skipValue.
            when (reader.selectName(options)) {
                // A JSON null for a recognised key fails at once through unexpectedNull rather
                // than being treated as absent.
                0 -> isMaintenanceStr = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isMaintenanceStr", "maintenance", reader)
                1 -> maintenanceText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "maintenanceText", "maintenance_text", reader)
                2 -> minimumAppVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "minimumAppVersion", "force_update_appver", reader)
                3 -> forceUpdateText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "forceUpdateText", "force_update_appver_text", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are only detected here, after the whole object has been read.
        return LaunchCheckData(
                isMaintenanceStr = isMaintenanceStr ?: throw Util.missingProperty("isMaintenanceStr",
                        "maintenance", reader), maintenanceText = maintenanceText ?:
                throw Util.missingProperty("maintenanceText", "maintenance_text", reader),
                minimumAppVersion = minimumAppVersion ?: throw Util.missingProperty("minimumAppVersion",
                        "force_update_appver", reader), forceUpdateText = forceUpdateText ?:
                throw Util.missingProperty("forceUpdateText", "force_update_appver_text", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: LaunchCheckData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("maintenance")
        stringAdapter.toJson(writer, value.isMaintenanceStr)
        writer.name("maintenance_text")
        stringAdapter.toJson(writer, value.maintenanceText)
        writer.name("force_update_appver")
        stringAdapter.toJson(writer, value.minimumAppVersion)
        writer.name("force_update_appver_text")
        stringAdapter.toJson(writer, value.forceUpdateText)
        writer.endObject()
    }

    /**
     * Capacity 37 is the exact length of the appended text.
     */
    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(LaunchCheckData)") }
}
